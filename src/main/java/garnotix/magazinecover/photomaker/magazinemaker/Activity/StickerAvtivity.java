/*
 * Lets the user pick a sticker from a grid that shows one of three fixed sets of 21 drawables
 * each: emoji, love and text. All three tab views reuse the same GridView. Each switch fills a new
 * list, stores it in sticker_images, and builds a new adapter and click listener from it. The
 * emoji set is shown first, from onCreate. Leaving through the imgBack button or the back key sets
 * sticker_picked to false.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.magazinecover.photomaker.magazinemaker.Adapter.StickerAdapter1;
import garnotix.magazinecover.photomaker.magazinemaker.R;

import java.util.ArrayList;

/**
 * Shows one of three sticker sets in a grid. A pick is not passed back in the result intent. It is
 * stored in the static sticker_image, sticker_picked is set to true, and the activity finishes with
 * RESULT_OK. The caller must read these statics.
 */
public class StickerAvtivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, so it refers to the most recently created instance. Being static,
     * it keeps that reference after finish until onCreate runs again.
     */
    public static Activity activity;
    ImageView imgBack;
    /**
     * Becomes true only when a sticker is picked. The system back key and the imgBack button reset
     * it to false.
     */
    public static boolean sticker_picked = false;

    /**
     * Holds a drawable resource id, which is 0 until the first pick. Leaving without a pick does
     * not reset it, so an older id can remain here; sticker_picked tells whether the value is
     * current.
     */
    public static int sticker_image = 0;
    GridView sticker_grid;


    /**
     * Each show method replaces this list. The click listeners read the field at click time, so a
     * position always indexes the list that the current adapter was built from.
     */
    ArrayList<Integer> sticker_images = new ArrayList<>();

    LinearLayout emoji, text, Couple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;
        showEmojiStickers();


        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the caller gets RESULT_CANCELED, the same as with the back
                // key.
                sticker_picked = false;
                finish();
            }
        });

        emoji = findViewById(R.id.emoji);
        emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmojiStickers();


            }
        });

        Couple = findViewById(R.id.Couple);
        Couple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoveStickers();
            }
        });

        text = findViewById(R.id.text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextStickers();
            }
        });


    }

    private void showEmojiStickers() {
        // The same grid view is looked up on every switch; only its adapter and listener change.
        sticker_grid = findViewById(R.id.recy_pimple_scar);
        sticker_images = getEmojiStickers();

        StickerAdapter1 adapter = new StickerAdapter1(this, sticker_images);
        sticker_grid.setAdapter(adapter);

        sticker_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The flag and id are set before finish so that the caller sees them when it
                // resumes. For example, tapping the third cell gives position 2 and stores
                // R.drawable.stk3.
                sticker_picked = true;
                sticker_image = sticker_images.get(position);
                // setResult must run before finish for RESULT_OK to reach the caller.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private ArrayList<Integer> getEmojiStickers() {
        ArrayList<Integer> sticker_images = new ArrayList<>();
        // List order is grid order: positions 0 to 20 map to stk1 through stk21.
        sticker_images.add(R.drawable.stk1);
        sticker_images.add(R.drawable.stk2);
        sticker_images.add(R.drawable.stk3);
        sticker_images.add(R.drawable.stk4);
        sticker_images.add(R.drawable.stk5);

        sticker_images.add(R.drawable.stk6);
        sticker_images.add(R.drawable.stk7);
        sticker_images.add(R.drawable.stk8);
        sticker_images.add(R.drawable.stk9);
        sticker_images.add(R.drawable.stk10);
        sticker_images.add(R.drawable.stk11);
        sticker_images.add(R.drawable.stk12);
        sticker_images.add(R.drawable.stk13);
        sticker_images.add(R.drawable.stk14);
        sticker_images.add(R.drawable.stk15);
        sticker_images.add(R.drawable.stk16);
        sticker_images.add(R.drawable.stk17);
        sticker_images.add(R.drawable.stk18);
        sticker_images.add(R.drawable.stk19);
        sticker_images.add(R.drawable.stk20);
        sticker_images.add(R.drawable.stk21);

        return sticker_images;
    }

    /**
     * Same steps as showEmojiStickers, for the love sticker set.
     */
    private void showLoveStickers() {
        sticker_grid = findViewById(R.id.recy_pimple_scar);

        sticker_images = getLoveStickers();

        StickerAdapter1 adapter = new StickerAdapter1(this, sticker_images);
        sticker_grid.setAdapter(adapter);

        sticker_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                sticker_picked = true;
                // For example, position 4 stores R.drawable.love5.
                sticker_image = sticker_images.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private ArrayList<Integer> getLoveStickers() {
        ArrayList<Integer> sticker_images = new ArrayList<>();
        // Positions 0 to 20 map to love1 through love21 in this order.
        sticker_images.add(R.drawable.love1);
        sticker_images.add(R.drawable.love2);
        sticker_images.add(R.drawable.love3);
        sticker_images.add(R.drawable.love4);
        sticker_images.add(R.drawable.love5);

        sticker_images.add(R.drawable.love6);
        sticker_images.add(R.drawable.love7);
        sticker_images.add(R.drawable.love8);
        sticker_images.add(R.drawable.love9);
        sticker_images.add(R.drawable.love10);
        sticker_images.add(R.drawable.love11);
        sticker_images.add(R.drawable.love12);
        sticker_images.add(R.drawable.love13);
        sticker_images.add(R.drawable.love14);
        sticker_images.add(R.drawable.love15);
        sticker_images.add(R.drawable.love16);
        sticker_images.add(R.drawable.love17);
        sticker_images.add(R.drawable.love18);
        sticker_images.add(R.drawable.love19);
        sticker_images.add(R.drawable.love20);
        sticker_images.add(R.drawable.love21);

        return sticker_images;
    }

    /**
     * Same steps as showEmojiStickers, for the text_stk sticker set.
     */
    private void showTextStickers() {
        sticker_grid = findViewById(R.id.recy_pimple_scar);

        sticker_images = getTextStickers();

        StickerAdapter1 adapter = new StickerAdapter1(this, sticker_images);
        sticker_grid.setAdapter(adapter);

        sticker_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                sticker_picked = true;
                // For example, position 20, the last cell, stores R.drawable.text_stk21.
                sticker_image = sticker_images.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private ArrayList<Integer> getTextStickers() {
        ArrayList<Integer> sticker_images = new ArrayList<>();

        // Positions 0 to 20 map to text_stk1 through text_stk21 in this order.
        sticker_images.add(R.drawable.text_stk1);
        sticker_images.add(R.drawable.text_stk2);
        sticker_images.add(R.drawable.text_stk3);
        sticker_images.add(R.drawable.text_stk4);
        sticker_images.add(R.drawable.text_stk5);

        sticker_images.add(R.drawable.text_stk6);
        sticker_images.add(R.drawable.text_stk7);
        sticker_images.add(R.drawable.text_stk8);
        sticker_images.add(R.drawable.text_stk9);
        sticker_images.add(R.drawable.text_stk10);
        sticker_images.add(R.drawable.text_stk11);
        sticker_images.add(R.drawable.text_stk12);
        sticker_images.add(R.drawable.text_stk13);
        sticker_images.add(R.drawable.text_stk14);
        sticker_images.add(R.drawable.text_stk15);
        sticker_images.add(R.drawable.text_stk16);
        sticker_images.add(R.drawable.text_stk17);
        sticker_images.add(R.drawable.text_stk18);
        sticker_images.add(R.drawable.text_stk19);
        sticker_images.add(R.drawable.text_stk20);
        sticker_images.add(R.drawable.text_stk21);

        return sticker_images;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The result stays at the default RESULT_CANCELED. sticker_picked is reset here in the same
        // call, before the caller resumes and reads it.
        sticker_picked = false;
    }
}
