/*
 * Robolectric tests of the two decorate screens, FirstShare_Activity and Special_Second_Activity.
 * Each screen is built over a 200 by 300 solid red Glob.finalBitmap. It is then driven through
 * button clicks, list item clicks, seek bars and synthetic touch events, and the tests check
 * overlay images and alpha, sticker children of FLmain, text stickers and the saved JPEG. Child
 * screens are built for real from the intent the decorate screen started, and their result is fed
 * back through handBack. setUp resets the statics these screens share, and tearDown empties both
 * save folders.
 */
package garnotix.magazinecover.photomaker.magazinemaker;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import garnotix.magazinecover.photomaker.magazinemaker.Activity.FirstShare_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Activity.ShareActivity;
import garnotix.magazinecover.photomaker.magazinemaker.Activity.StickerAvtivity;
import garnotix.magazinecover.photomaker.magazinemaker.Special_Cover.Share_Second;
import garnotix.magazinecover.photomaker.magazinemaker.Special_Cover.Special_Second_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata.Glob;
import garnotix.magazinecover.photomaker.magazinemaker.TextAdd.Act_TextEffect;
import garnotix.magazinecover.photomaker.magazinemaker.Touch.StickerView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorateTest {

    @Before
    public void setUp() {
        // Solid red, so the pixel at the centre of the saved JPEG can be matched against the
        // photo's colour.
        Glob.finalBitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Glob.finalBitmap.eraseColor(Color.RED);
        // Static fields survive from one test to the next in the same run, so each one the screens
        // read is reset here.
        Glob.shareuri = Glob.shareuri1 = null;
        StickerAvtivity.sticker_picked = false;
        StickerAvtivity.sticker_image = 0;
        Act_TextEffect.finalBitmapText = null;
    }

    @After
    public void tearDown() {
        for (String name : new String[]{Glob.Edit_Folder_name, Glob.Sec_Edit_Folder_name}) {
            File dir = new File(Environment.getExternalStorageDirectory(), name);
            // listFiles returns null when the folder is missing or is a plain file, as notSaved
            // leaves it; both cases are treated as no files.
            File[] files = dir.listFiles();
            for (File f : files == null ? new File[0] : files) f.delete();
            // Removes the emptied folder, or the plain file notSaved left in its place.
            dir.delete();
        }
    }

    @Test
    public void filterPanelTogglesAndOverlayFollowsPickAndSeekBar() {
        FirstShare_Activity a = open(FirstShare_Activity.class);
        View panel = a.findViewById(R.id.both);
        ImageView img = a.findViewById(R.id.filter_img);
        // The first click on the filter button should open the filter panel.
        a.findViewById(R.id.filter_btn).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Item 3 of the filter list should lay filter3 over the cover at alpha 0.3.
        pickOverlay(a, R.id.Filter_list, 3, img, R.drawable.filter3);
        ((SeekBar) a.findViewById(R.id.Filter_Seekbar)).setProgress(200);
        // Progress 200 gives 0.8 here and 100 gives 0.4 in the scratch test; both fit alpha =
        // progress / 250.
        assertEquals(0.8f, img.getAlpha(), 1e-4f);
        // Item 0 should replace the overlay with the transparent drawable and again reset alpha to
        // 0.3.
        pickOverlay(a, R.id.Filter_list, 0, img, R.drawable.trans);
        a.findViewById(R.id.filter_btn).performClick();
        // A second click on the same button hides the panel.
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void scratchPanelReplacesFilterPanelAndLaysItsOverlay() {
        Special_Second_Activity a = open(Special_Second_Activity.class);
        ImageView img = a.findViewById(R.id.Scratch_img);
        a.findViewById(R.id.filter_btn).performClick();
        // Opening scratch while the filter panel is open should hide the filter panel, so only one
        // panel shows.
        a.findViewById(R.id.scratch_btn).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.both).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.scratch).getVisibility());
        pickOverlay(a, R.id.Scratch_list, 5, img, R.drawable.scratches5);
        ((SeekBar) a.findViewById(R.id.Scratch_Seekbar)).setProgress(100);
        assertEquals(0.4f, img.getAlpha(), 1e-4f);
        pickOverlay(a, R.id.Scratch_list, 0, img, R.drawable.trans);
    }

    @Test
    public void stickersArePickedSelectedDraggedAndDeleted() {
        FirstShare_Activity deco = open(FirstShare_Activity.class);
        FrameLayout fl = deco.findViewById(R.id.FLmain);
        int base = fl.getChildCount();
        // Each category button, followed by item 2, should set sticker_image to that category's
        // third drawable.
        int[][] sets = {{R.id.emoji, R.drawable.stk3}, {R.id.Couple, R.drawable.love3},
                {R.id.text, R.drawable.text_stk3}};
        for (int[] set : sets) {
            StickerAvtivity picker = start(deco, R.id.Sticker, StickerAvtivity.class);
            picker.findViewById(set[0]).performClick();
            ((AdapterView<?>) picker.findViewById(R.id.recy_pimple_scar)).performItemClick(null, 2, 2);
            assertEquals(set[1], StickerAvtivity.sticker_image);
            handBack(deco, picker);
            // Each new sticker is appended as the last child of FLmain and becomes the screen's
            // current view.
            assertSame(fl.getChildAt(fl.getChildCount() - 1), deco.mCurrentView);
        }
        assertEquals(base + 3, fl.getChildCount());
        StickerAvtivity picker = start(deco, R.id.Sticker, StickerAvtivity.class);
        // Leaving the picker through the system back without a pick must add no sticker.
        picker.onBackPressed();
        handBack(deco, picker);
        assertEquals(base + 3, fl.getChildCount());

        // Children are expected in the order they were added: emoji at base, love next, text last.
        StickerView love = (StickerView) fl.getChildAt(base + 1);
        StickerView text = (StickerView) fl.getChildAt(base + 2);
        // Delete-icon positions for the love and text stickers, worked out as place() would centre
        // them.
        float[] lc = deleteSpot(fl, R.drawable.love3), tc = deleteSpot(fl, R.drawable.text_stk3);
        tap(fl, 2, 2); // beside the stickers: clears the edit border
        tap(fl, tc[0], tc[1]); // so the top sticker's delete spot only selects it
        tap(fl, lc[0], lc[1]); // the sticker below was left out of edit when the next came
        assertEquals(base + 3, fl.getChildCount());
        // None of the three taps deleted anything, and the last one left love selected.
        assertSame(love, deco.mCurrentView);

        float cx = fl.getWidth() / 2f, cy = fl.getHeight() / 2f;
        // A drag from the frame's centre is expected to select the text sticker and move it by 30,
        // 40.
        touch(fl, ACTION_DOWN, cx, cy);
        touch(fl, ACTION_MOVE, cx + 30, cy + 40);
        touch(fl, ACTION_UP, cx + 30, cy + 40);
        assertSame(text, deco.mCurrentView);
        tap(fl, tc[0] + 30, tc[1] + 40); // the delete icon moved with the sticker
        assertEquals(base + 2, fl.getChildCount());
        // Only the text sticker is gone; the other two stickers remain.
        assertEquals(-1, fl.indexOfChild(text));
    }

    @Test
    public void pickerBackButtonAfterAPickAddsNoSticker() {
        Special_Second_Activity deco = open(Special_Second_Activity.class);
        FrameLayout fl = deco.findViewById(R.id.FLmain);
        StickerAvtivity picker = start(deco, R.id.Sticker, StickerAvtivity.class);
        ((AdapterView<?>) picker.findViewById(R.id.recy_pimple_scar)).performItemClick(null, 0, 0);
        handBack(deco, picker);
        int n = fl.getChildCount();
        picker = start(deco, R.id.Sticker, StickerAvtivity.class);
        // After an earlier pick, leaving the picker through its own back button must not add that
        // sticker again.
        picker.findViewById(R.id.imgBack).performClick();
        handBack(deco, picker);
        assertEquals(n, fl.getChildCount());
    }

    @Test
    public void textIsRefusedWhenEmptyAndAddedAsStickerOnDone() {
        Special_Second_Activity deco = open(Special_Second_Activity.class);
        FrameLayout fl = deco.findViewById(R.id.FLmain);
        int base = fl.getChildCount();
        Act_TextEffect te = start(deco, R.id.Text_btn, Act_TextEffect.class);
        // Done on an empty field should show a toast, leave the screen open, set no result and
        // render no bitmap.
        te.findViewById(R.id.text_done).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(te.isFinishing());
        // RESULT_CANCELED is what Robolectric reports when setResult was never called.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(te).getResultCode());
        assertNull(Act_TextEffect.finalBitmapText);
        te.findViewById(R.id.text_back).performClick();
        // Handing back the cancelled result must leave FLmain unchanged.
        handBack(deco, te);
        assertEquals(base, fl.getChildCount());

        te = start(deco, R.id.Text_btn, Act_TextEffect.class);
        ((EditText) te.findViewById(R.id.text_input)).setText("Cover");
        // Done with text should finish with RESULT_OK after rendering the bitmap into the static
        // field.
        te.findViewById(R.id.text_done).performClick();
        assertTrue(te.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(te).getResultCode());
        assertNotNull(Act_TextEffect.finalBitmapText);
        handBack(deco, te);
        // Handing back RESULT_OK should add exactly one child, and that child is a StickerView.
        assertEquals(base + 1, fl.getChildCount());
        assertTrue(fl.getChildAt(base) instanceof StickerView);
    }

    @Test
    public void saveWritesJpegOfTheCoverAndOpensShareScreen() throws Exception {
        // Each screen is expected to save into its own folder and record the path in its own Glob
        // field.
        assertEquals(saved(FirstShare_Activity.class, Glob.Edit_Folder_name, ShareActivity.class), Glob.shareuri);
        assertEquals(saved(Special_Second_Activity.class, Glob.Sec_Edit_Folder_name, Share_Second.class),
                Glob.shareuri1);
    }

    @Test
    public void saveThatCannotWriteToastsAndOpensNoShareScreen() throws Exception {
        notSaved(FirstShare_Activity.class, Glob.Edit_Folder_name);
        notSaved(Special_Second_Activity.class, Glob.Sec_Edit_Folder_name);
    }

    private static void notSaved(Class<? extends Activity> c, String folder) throws Exception {
        File notADir = new File(Environment.getExternalStorageDirectory(), folder);
        // The storage root must exist before the plain file can be created at the folder's path.
        notADir.getParentFile().mkdirs();
        assertTrue(notADir.createNewFile()); // a plain file where the folder goes: nothing can be written
        Activity a = open(c);
        a.findViewById(R.id.save_button).performClick();
        // A failed save must start no share screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    private static String saved(Class<? extends Activity> c, String folder, Class<?> share) throws Exception {
        Activity a = open(c);
        a.findViewById(R.id.save_button).performClick();
        // The started activity must be this screen's own share screen.
        assertEquals(share.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        // A single save should write exactly one file.
        assertEquals(1, files.length);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        // FF D8 is the JPEG start-of-image marker, and more than 1 KB rules out an empty stub.
        assertTrue(jpeg.length > 1024 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2); // the red photo
        // Loose thresholds allow for colour shifts from lossy JPEG compression.
        assertTrue(Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60);
        // The last broadcast sent is expected to carry the saved file's uri.
        List<Intent> sent = shadowOf(a.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(files[0]), sent.get(sent.size() - 1).getData()); // media scan
        return files[0].getAbsolutePath();
    }

    private static <T extends Activity> T open(Class<T> c) {
        // Runs the full lifecycle and shows the window, so the views are measured before any click
        // or touch.
        return Robolectric.buildActivity(c).setup().visible().get();
    }

    private static <T extends Activity> T start(Activity deco, int button, Class<T> c) {
        deco.findViewById(button).performClick();
        // The click must start the child for a result. The child activity is then built from that
        // recorded intent.
        Intent i = shadowOf(deco).getNextStartedActivityForResult().intent;
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void handBack(Activity deco, Activity done) {
        // Passes the child's result code and intent to the decorate screen, as onActivityResult
        // would receive them.
        shadowOf(deco).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                shadowOf(done).getResultIntent());
        // Idles the main looper so work posted while handling the result finishes before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickOverlay(Activity a, int list, int k, ImageView img, int res) {
        ((AdapterView<?>) a.findViewById(list)).performItemClick(null, k, k);
        // The overlay's drawable must come from the expected resource.
        assertEquals(res, shadowOf(img.getDrawable()).getCreatedFromResId());
        // Every pick is expected to reset alpha to 0.3, whatever the seek bar held before.
        assertEquals(0.3f, img.getAlpha(), 1e-4f);
    }

    /** Just inside the top-left corner of a sticker placed centred, at most half the cover wide. */
    private static float[] deleteSpot(View fl, int res) {
        Bitmap b = BitmapFactory.decodeResource(fl.getResources(), res);
        // The same scale as StickerView.place(): a 600-wide cover and a 400-wide bitmap give 0.75.
        float s = Math.min(1f, fl.getWidth() / 2f / b.getWidth());
        // The 3-pixel inset lands inside both the bitmap and the delete circle, whose radius is
        // 12dp.
        return new float[]{(fl.getWidth() - b.getWidth() * s) / 2 + 3, (fl.getHeight() - b.getHeight() * s) / 2 + 3};
    }

    private static void tap(View v, float x, float y) {
        touch(v, ACTION_DOWN, x, y);
        touch(v, ACTION_UP, x, y);
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are all 0. dispatchTouchEvent routes the event
        // through FLmain to its children as a real touch would.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Returns the event to the pool once it has been dispatched.
        e.recycle();
    }
}
