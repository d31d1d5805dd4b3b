/*
 * Checks that each of the home screen's four buttons starts its matching screen, and that Back
 * starts the start screen and finishes home.
 */
package garnotix.magazinecover.photomaker.magazinemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import garnotix.magazinecover.photomaker.magazinemaker.Activity.Home_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Album.MyAlbumActivity;
import garnotix.magazinecover.photomaker.magazinemaker.All_Megazine.All_Magazine_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Megazine.Select_Megazine;
import garnotix.magazinecover.photomaker.magazinemaker.Special_Cover.Special_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Activity.SecondStart_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void buttonsOpenTheirScreensAndBackOpensStart() {
        // setup() alone is enough here because clicks only start activities and nothing depends on
        // view sizes.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        int[] buttons = {R.id.magazine_btn, R.id.special_cover, R.id.all_magazine, R.id.my_creation};
        Class<?>[] screens = {Select_Megazine.class, Special_Activity.class,
                All_Magazine_Activity.class, MyAlbumActivity.class};
        // The buttons and screens arrays are parallel. Each intent is read right after its click,
        // so index i pairs one button with one screen.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.onBackPressed();
        assertEquals(SecondStart_Activity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // isFinishing is true only after finish() was called, so home leaves the back stack.
        assertTrue(home.isFinishing());
    }
}
