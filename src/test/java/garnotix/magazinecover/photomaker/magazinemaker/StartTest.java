/*
 * Checks that pressing the start button on the start screen starts the home screen, by reading the
 * class of the next started intent.
 */
package garnotix.magazinecover.photomaker.magazinemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import garnotix.magazinecover.photomaker.magazinemaker.Activity.Home_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Activity.SecondStart_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startButtonOpensHome() {
        SecondStart_Activity start = Robolectric.buildActivity(SecondStart_Activity.class).setup().get();
        // The click is checked only through the intent it queues; whether the start screen
        // finishes is not asserted.
        start.findViewById(R.id.start_btn).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
    }
}
