/*
 * Drives three cover-making flows on the Robolectric runner: a template grid, an editor and a
 * decorate screen. Each step is checked through the static Glob fields that carry the chosen frame
 * id, the picked photo and the composed cover from one screen to the next. A red PNG in a
 * temporary folder serves as the gallery pick. The LEGACY graphics mode gives bitmaps a drawing
 * log, so the cover's description shows what was drawn into it and in what order. A second test
 * checks that Next without a photo shows a toast and goes nowhere.
 */
package garnotix.magazinecover.photomaker.magazinemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import garnotix.magazinecover.photomaker.magazinemaker.Activity.FirstShare_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.All_Megazine.All_Magazine_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.All_Megazine.All_Magazine_Edit_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Megazine.Megazine_Edit_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Megazine.Select_Megazine;
import garnotix.magazinecover.photomaker.magazinemaker.Special_Cover.Special_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Special_Cover.Special_Edit_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Special_Cover.Special_Second_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata.Glob;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

// LEGACY on purpose: its drawing log shows what was drawn into the cover.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class EditorTest {

    /**
     * Gives each test a fresh directory, removed after the test, to hold the PNG returned as the
     * gallery result.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Glob fields are static and outlive every activity, so a value left by one test or flow would
     * satisfy the next one's assertions; this clears the three fields the tests read.
     */
    @Before
    public void reset() {
        Glob.img = 0;
        Glob.gallery_img = null;
        Glob.finalBitmap = null;
    }

    /**
     * Throws a ClassCastException if the view's drawable is not a BitmapDrawable, so callers use
     * it only on views expected to show a bitmap.
     */
    private static Bitmap bitmapOf(Activity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * The unchecked cast lets the flow table keep classes as plain Object entries; setup() runs
     * create, start and resume, and visible() attaches the window so views are laid out, which
     * gives the edit box the size the cover check reads.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Object cls, Intent intent) {
        return Robolectric.buildActivity((Class<T>) cls, intent).setup().visible().get();
    }

    /**
     * Each row holds the template screen, the frame resource expected at grid position 4, the
     * editor it opens and the decorate screen after it.
     */
    @Test
    public void templateEditorAndDecorateScreenChain() throws Exception {
        // Position 4: the all-magazines list skips number 5, so its frame there is frm6.
        Object[][] flows = {
                {Select_Megazine.class, R.drawable.magazine_frame6, Megazine_Edit_Activity.class, FirstShare_Activity.class},
                {All_Magazine_Activity.class, R.drawable.all_magazine_frm6, All_Magazine_Edit_Activity.class, FirstShare_Activity.class},
                {Special_Activity.class, R.drawable.special_frame5, Special_Edit_Activity.class, Special_Second_Activity.class}};
        File png = tmp.newFile("pick.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // PNG is lossless, so the centre pixel read back later is still exactly red.
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        for (Object[] f : flows) {
            // All three flows run inside one test method, so the statics are cleared again before
            // each flow.
            reset();
            Activity templates = start(f[0], null);
            GridView grid = templates.findViewById(R.id.gridview);
            // The adapter builds the view passed as the clicked item, so the click does not depend
            // on which children the grid has laid out; position 4 is the fifth template.
            grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
            assertEquals(f[1], Glob.img);
            // getNextStartedActivity removes the intent it returns, so the next call sees only
            // intents started after this one.
            Intent toEditor = shadowOf(templates).getNextStartedActivity();
            assertEquals(((Class<?>) f[2]).getName(), toEditor.getComponent().getClassName());
            // Ad stand-in never loads: no further screen was started.
            assertNull(shadowOf(templates).getNextStartedActivity());

            // The editor is started with the exact intent the template screen sent.
            Activity editor = start(f[2], toEditor);
            ImageView frame = editor.findViewById(R.id.frame_img);
            // getCreatedFromResId tells which resource the frame drawable was inflated from, so it
            // proves the editor used the frame id from Glob.img.
            assertEquals((int) f[1], shadowOf(frame.getDrawable()).getCreatedFromResId());

            editor.findViewById(R.id.gallery_btn).performClick();
            Intent pick = shadowOf(editor).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            assertEquals("image/*", pick.getType());
            // Feeds the file URI back to the editor as a successful pick result, as the gallery
            // would.
            shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            assertNotNull(Glob.gallery_img);
            // assertSame proves the editor shows the very Bitmap object stored in Glob, not a
            // copy.
            assertSame(Glob.gallery_img, bitmapOf(editor, R.id.photo_img));
            // Pixel (20, 20) is the centre of the 40 by 40 image.
            assertEquals(Color.RED, Glob.gallery_img.getPixel(20, 20));

            editor.findViewById(R.id.next_btn).performClick();
            Bitmap cover = Glob.finalBitmap;
            View box = editor.findViewById(R.id.FLedit);
            // The whole edit box, photo first and the frame over it.
            assertEquals("Bitmap (" + box.getWidth() + " x " + box.getHeight() + ")\n"
                    + shadowOf(Glob.gallery_img).getDescription() + "\n"
                    + shadowOf(bitmapOf(editor, R.id.frame_img)).getDescription(),
                    shadowOf(cover).getDescription());
            // The decorate screen is started only after the cover exists in Glob.finalBitmap.
            Intent toDecorate = shadowOf(editor).getNextStartedActivity();
            assertEquals(((Class<?>) f[3]).getName(), toDecorate.getComponent().getClassName());

            Activity decorate = start(f[3], toDecorate);
            // The decorate screen shows the same cover object the editor built.
            assertSame(cover, bitmapOf(decorate, R.id.gallery_img));
        }
    }

    @Test
    public void nextWithoutPhotoToastsAndStaysPut() {
        // The editor is started directly, so this sets the frame it would otherwise get from the
        // template grid.
        Glob.img = R.drawable.magazine_frame1;
        Megazine_Edit_Activity editor = start(Megazine_Edit_Activity.class, null);
        editor.findViewById(R.id.next_btn).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Glob.finalBitmap stays null, as reset left it, so no cover was composed.
        assertNull(Glob.finalBitmap);
    }
}
