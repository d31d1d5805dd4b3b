/*
 * Saves a red 60 by 80 cover from each decorate screen and opens the share screen it starts. It
 * then checks that each share button sends the saved file as a FileProvider content URI to a fixed
 * app package, and that the more button wraps the send in a chooser. The magazine screen is also
 * checked for toasts when no app resolves, for the full-size preview dialog and for the home
 * button. setUp clears the static FileProvider cache and the Glob statics; tearDown deletes both
 * save folders, so saved files do not carry into the next test.
 */
package garnotix.magazinecover.photomaker.magazinemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import garnotix.magazinecover.photomaker.magazinemaker.Activity.FirstShare_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Activity.ShareActivity;
import garnotix.magazinecover.photomaker.magazinemaker.Album.MyAlbumActivity;
import garnotix.magazinecover.photomaker.magazinemaker.Special_Cover.Share_Second;
import garnotix.magazinecover.photomaker.magazinemaker.Special_Cover.Special_Second_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata.Glob;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    static final String AUTHORITY = "garnotix.magazinecover.photomaker.magazinemaker.provider";
    static final int[] BUTTONS = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instragram, R.id.iv_Hike, R.id.iv_tiwetter};
    static final String[] PACKAGES = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.bsb.hike", "com.twitter.android"};

    /**
     * Sets the cover the save will use and clears the saved bitmaps and both paths, so shownPath
     * can only return a path saved by this test.
     */
    static void reset(Bitmap cover) {
        Glob.finalBitmap = cover;
        Glob.bmpFinalSave1 = Glob.bmpFinalSave2 = null;
        Glob.shareuri = Glob.shareuri1 = null;
    }

    /**
     * listFiles returns null when a folder is missing, so that case is skipped; the folder itself
     * is deleted only once it is empty.
     */
    static void deleteFolders() {
        for (String name : new String[]{Glob.Edit_Folder_name, Glob.Sec_Edit_Folder_name}) {
            File dir = new File(Environment.getExternalStorageDirectory(), name);
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) f.delete();
            dir.delete();
        }
    }

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its roots statically; each Robolectric test has a new storage root.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Bitmap cover = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.RED);
        reset(cover);
    }

    @After
    public void tearDown() {
        deleteFolders();
    }

    /**
     * Clicks save on the decorate screen, checks that the intended share screen is next, starts it
     * with that intent and checks that it displays the saved file's path.
     */
    static <T extends Activity> T saveAndShare(Class<? extends Activity> editor, Class<T> share) {
        Activity edit = Robolectric.buildActivity(editor).setup().visible().get();
        edit.findViewById(R.id.save_button).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(share.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(share, next).setup().visible().get();
        assertEquals(shownPath(), ((TextView) screen.findViewById(R.id.tvFinalImagePath)).getText().toString());
        return screen;
    }

    /** The one cover saved in this test. */
    static String shownPath() {
        // Each editor's save sets one of the two paths, so whichever is non-null is this test's
        // file.
        return Glob.shareuri != null ? Glob.shareuri : Glob.shareuri1;
    }

    /**
     * A null package means the button must send through a chooser, whose EXTRA_INTENT is unwrapped
     * before the same ACTION_SEND checks. The URI must equal what FileProvider derives for the
     * saved file, which also requires the file to exist.
     */
    static void assertSends(Activity screen, int button, String pkg) {
        screen.findViewById(button).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        if (pkg == null) {
            assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(pkg, sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(AUTHORITY, uri.getAuthority());
        File saved = new File(shownPath());
        assertTrue(saved.isFile());
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), AUTHORITY, saved), uri);
    }

    static void assertGoesHome(Activity screen) {
        screen.findViewById(R.id.Iv_home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyAlbumActivity.class.getName(), home.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking keeps only these two bits, so the check passes as long as both are set, whatever
        // other flags the intent carries.
        assertEquals(flags, home.getFlags() & flags);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void magazineShareScreen() {
        ShareActivity share = saveAndShare(FirstShare_Activity.class, ShareActivity.class);
        // BUTTONS and PACKAGES are parallel arrays, so button i must target package i.
        for (int i = 0; i < BUTTONS.length; i++) assertSends(share, BUTTONS[i], PACKAGES[i]);
        assertSends(share, R.id.iv_more, null);

        // From here an intent that no installed activity resolves fails to start, as if the target
        // app were missing; each button must then show exactly one new toast and start nothing.
        shadowOf(share.getApplication()).checkActivities(true);
        for (int button : BUTTONS) {
            int shown = ShadowToast.shownToastCount();
            share.findViewById(button).performClick();
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" doesn't installed"));
            assertNull(shadowOf(share).getNextStartedActivity());
        }

        // Tapping the final image opens a dialog whose image view holds the same bitmap saved in
        // Glob.bmpFinalSave1.
        share.findViewById(R.id.finalimg).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertSame(Glob.bmpFinalSave1, ((BitmapDrawable) full.getDrawable()).getBitmap());

        assertGoesHome(share);
    }

    @Test
    public void specialShareScreen() {
        // The special flow checks only one share button besides home.
        Share_Second share = saveAndShare(Special_Second_Activity.class, Share_Second.class);
        assertSends(share, R.id.iv_whatsapp, "com.whatsapp");
        assertGoesHome(share);
    }
}
