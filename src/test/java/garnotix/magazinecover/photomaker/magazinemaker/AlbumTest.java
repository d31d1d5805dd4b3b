/*
 * Robolectric tests of the My Creation album. Covers are saved through the decorate screens' own
 * save buttons. MyAlbumActivity is then opened, tabs are switched through showTab, and each grid's
 * items are read back as paths. setUp and tearDown hand shared state and the save folders to
 * ShareTest's reset and deleteFolders.
 */
package garnotix.magazinecover.photomaker.magazinemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import garnotix.magazinecover.photomaker.magazinemaker.Activity.FirstShare_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Album.MyAlbumActivity;
import garnotix.magazinecover.photomaker.magazinemaker.Album.Special_Megazine_Album;
import garnotix.magazinecover.photomaker.magazinemaker.Sec_Album.All_Special_Magazine_Album;
import garnotix.magazinecover.photomaker.magazinemaker.Special_Cover.Special_Second_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata.Glob;

import java.io.*;
import java.util.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {

    @Before
    public void setUp() {
        ShareTest.reset(noise(60, 80));
    }

    @After
    public void tearDown() {
        ShareTest.deleteFolders();
    }

    /**
     * Builds a random but repeatable test image.
     */
    static Bitmap noise(int w, int h) {
        int[] px = new int[w * h];
        // The fixed seed 7 gives the same pixels on every run.
        Random r = new Random(7);
        // Alpha is forced to opaque, so the PNG round trip returns identical pixels for sameAs.
        for (int i = 0; i < px.length; i++) px[i] = 0xFF000000 | r.nextInt(0x1000000);
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    static void save(Class<? extends Activity> editor) {
        // setup().visible() runs the full lifecycle and attaches the window, so the views are laid
        // out before the save click.
        Robolectric.buildActivity(editor).setup().visible().get().findViewById(R.id.save_button).performClick();
    }

    static MyAlbumActivity openAlbum() {
        return Robolectric.buildActivity(MyAlbumActivity.class).setup().visible().get();
    }

    /** Clicks the tab (0: none) and returns the grid of the album fragment it shows. */
    static GridView showTab(MyAlbumActivity album, int tab, Class<? extends Fragment> type) {
        // With tab 0, the fragment that onCreate added is checked as it is.
        if (tab != 0) album.findViewById(tab).performClick();
        // Idling the main looper lets the committed transaction run, so findFragmentById sees the
        // new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = album.getSupportFragmentManager().findFragmentById(R.id.album_container);
        assertEquals(type, shown.getClass());
        return shown.getView().findViewById(R.id.lvMyCreation);
    }

    static List<String> items(GridView grid) {
        List<String> paths = new ArrayList<>();
        // Every grid item is expected to be a String path.
        for (int i = 0; i < grid.getCount(); i++) paths.add((String) grid.getItemAtPosition(i));
        return paths;
    }

    @Test
    public void albumListsSavedCoversPerTabAndShowsOneFullScreen() throws Exception {
        // One cover goes into each folder through the two decorate screens.
        save(FirstShare_Activity.class);
        save(Special_Second_Activity.class);
        File dir = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        File png = new File(dir, "b.png");
        try (OutputStream out = new FileOutputStream(png)) {
            noise(40, 30).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A ten-byte .jpg that will not decode. The assertions below expect it to be left out of
        // the listing.
        try (OutputStream out = new FileOutputStream(new File(dir, "x.jpg"))) {
            out.write(new byte[10]);
        }
        // Read permission is granted here; the other test covers the case without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        MyAlbumActivity album = openAlbum();
        GridView magazines = showTab(album, 0, Special_Megazine_Album.class);
        assertTrue(album.findViewById(R.id.tab_magazine).isSelected());
        List<String> listed = items(magazines);
        // Two of the three files in the folder: the saved cover and b.png.
        assertEquals(2, listed.size());
        // Compared as sets, because the listing order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList(Glob.shareuri, png.getPath())), new HashSet<>(listed));

        for (int i = 0; i < 2; i++) {
            // Each item click should open a dialog whose image matches, pixel for pixel, the file
            // decoded from the same path.
            magazines.performItemClick(null, i, i);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
            try (InputStream in = new FileInputStream(listed.get(i))) {
                assertTrue(((BitmapDrawable) full.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(in)));
            }
            ShadowDialog.getLatestDialog().dismiss();
        }

        GridView specials = showTab(album, R.id.tab_special, All_Special_Magazine_Album.class);
        // The special tab lists only the cover saved by Special_Second_Activity.
        assertEquals(Arrays.asList(Glob.shareuri1), items(specials));
        assertTrue(album.findViewById(R.id.tab_special).isSelected());
    }

    @Test
    public void withoutReadPermissionAlbumAsksAndStillLists() {
        save(FirstShare_Activity.class);
        MyAlbumActivity album = openAlbum();
        // Without permission the album still lists the cover it saved, and it records a request
        // for READ_EXTERNAL_STORAGE.
        assertEquals(Arrays.asList(Glob.shareuri), items(showTab(album, 0, Special_Megazine_Album.class)));
        ShadowActivity.PermissionsRequest asked = shadowOf(album).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);

        // No special cover saved yet: its folder is missing and the grid stays empty.
        assertEquals(0, showTab(album, R.id.tab_special, All_Special_Magazine_Album.class).getCount());
        // A new request object shows that switching to the special tab asked again.
        assertNotSame(asked, shadowOf(album).getLastRequestedPermission());
    }
}
