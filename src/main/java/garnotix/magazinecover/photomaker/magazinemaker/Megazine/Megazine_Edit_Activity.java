/*
 * Lays a gallery photo under a template frame and captures the pair as one bitmap. The frame comes
 * from Glob.img and the photo from Glob.gallery_img, which a successful pick also overwrites, so
 * the photo is still there when the screen reopens. Next refuses to continue until a photo exists,
 * then renders FLedit, stores it and starts whatever class nextScreen() returns. A subclass can
 * override nextScreen() to lead to another screen while keeping everything else.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Megazine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.magazinecover.photomaker.magazinemaker.Activity.FirstShare_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.R;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata.Glob;

import java.io.InputStream;

/**
 * Puts a gallery photo under the frame chosen in Glob.img. Next draws both into Glob.finalBitmap
 * and opens the decorate screen given by nextScreen().
 */
public class Megazine_Edit_Activity extends AppCompatActivity {

    /**
     * The request code that onActivityResult checks to recognise this screen's gallery pick.
     */
    static final int PICK_IMAGE = 100;

    FrameLayout FLedit;
    ImageView photo_img, frame_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FLedit = findViewById(R.id.FLedit);
        photo_img = findViewById(R.id.photo_img);
        frame_img = findViewById(R.id.frame_img);
        frame_img.setImageResource(Glob.img);
        // Home clears Glob.gallery_img, so a photo is kept only while the user stays in one
        // template section.
        photo_img.setImageBitmap(Glob.gallery_img);

        findViewById(R.id.gallery_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads Glob.gallery_img, not the view, so a photo picked on an earlier
                // visit also passes.
                if (Glob.gallery_img == null) {
                    Toast.makeText(getApplicationContext(), "Please pick a photo first", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Captured at click time, when FLedit has been laid out, so the bitmap has the
                // container's on-screen size.
                Glob.finalBitmap = getbitmap(FLedit);
                startActivity(new Intent(Megazine_Edit_Activity.this, nextScreen()));
            }
        });
        findViewById(R.id.edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The screen that decorates the framed photo.
     */
    protected Class<?> nextScreen() {
        return FirstShare_Activity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or no uri, leaves the earlier photo in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // try-with-resources closes the stream even if decoding throws. decodeStream returns
            // null for data it cannot decode, and that null clears the shown photo.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Glob.gallery_img = BitmapFactory.decodeStream(in);
                photo_img.setImageBitmap(Glob.gallery_img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Bitmap getbitmap(View v) {
        // createBitmap rejects a zero width or height, so FLedit must already be measured.
        // ARGB_8888 keeps alpha and full colour.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders FLedit and all its children in child order into the new bitmap, so whatever
        // is layered on screen is layered the same way in the bitmap.
        v.draw(new Canvas(bitmap));
        return bitmap;
    }
}
