/*
 * Turns a line of typed text into a bitmap just large enough to hold it. Done trims the input and
 * refuses an empty result with a toast, leaving the screen open. Otherwise it renders the text
 * through textBitmap before finishing. Back finishes without calling setResult, so the caller gets
 * RESULT_CANCELED and the static bitmap is left as it was.
 */
package garnotix.magazinecover.photomaker.magazinemaker.TextAdd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.magazinecover.photomaker.magazinemaker.R;

/**
 * Text entry for a cover. Done renders the typed text into the static finalBitmapText and finishes
 * with RESULT_OK; the decorate screen reads the bitmap from there and adds it as a sticker.
 */
public class Act_TextEffect extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and keeps the last rendered text until the next Done
     * replaces it.
     */
    public static Bitmap finalBitmapText;

    EditText text_input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_texteffect);
        text_input = findViewById(R.id.text_input);

        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input that is only spaces count as empty.
                String text = text_input.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter text", Toast.LENGTH_SHORT).show();
                    return;
                }
                finalBitmapText = textBitmap(text);
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.text_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sizes the bitmap to the measured text plus the pad on every side. For example, text
     * measuring 200 px wide with ascent -45 and descent 12 gives 200 + 16 = 216 by 57 + 16 = 73
     * pixels.
     */
    private Bitmap textBitmap(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4, 2, 2, Color.BLACK);
        // The size is 48 times the density in pixels, so the text is 48dp tall: 144 px on a
        // density-3 screen.
        paint.setTextSize(48 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // An 8-pixel margin. The shadow's blur of 4 plus its offset of 2 reaches 6 pixels, which
        // stays inside it.
        int pad = 8;
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 2 * pad,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * pad, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so pad - ascent drops the baseline far enough that the tallest glyph
        // starts exactly at the top margin.
        new Canvas(bitmap).drawText(text, pad, pad - metrics.ascent, paint);
        return bitmap;
    }
}
