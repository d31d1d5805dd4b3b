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
 * stored in the static stiker_image, sticnot is set to true, and the activity finishes with
 * RESULT_OK. The caller must read these statics.
 */
public class StickerAvtivity extends AppCompatActivity {
    /**
     * Set to the newest instance in onCreate and never cleared.
     */
    public static Activity activity;
    ImageView imgBack;
    /**
     * Becomes true only when a sticker is picked. The system back key and the imgBack button reset
     * it to false.
     */
    public static boolean sticnot = false;

    /**
     * Holds a drawable resource id. It is 0 until the first pick and keeps the last picked id
     * afterwards.
     */
    public static int stiker_image = 0;
    GridView recy_pimple_scar;


    ArrayList<Integer> pipmle_Image = new ArrayList<>();

    LinearLayout emoji, text, Couple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;
        // The stk set is shown first, before any tab is tapped.
        recy_Pimple_Scar();


        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sticnot = false;
                finish();
            }
        });

        emoji = findViewById(R.id.emoji);
        emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recy_Pimple_Scar();


            }
        });

        Couple = findViewById(R.id.Couple);
        Couple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recy_Pimple_Scar1();
            }
        });

        text = findViewById(R.id.text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recy_Pimple_Scar2();
            }
        });


    }

    private void recy_Pimple_Scar() {
        recy_pimple_scar = findViewById(R.id.recy_pimple_scar);
        // The field is replaced, not appended to, so only the current set is shown and clickable.
        // The click listener is installed again on every switch.
        pipmle_Image = getPimpleImage();

        StickerAdapter1 adapter = new StickerAdapter1(this, pipmle_Image);
        recy_pimple_scar.setAdapter(adapter);

        recy_pimple_scar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                sticnot = true;
                // Reads the field at click time. The field always holds the list just given to the
                // adapter, so the grid position maps to the same drawable. Reassigning the field
                // without resetting the adapter would make the two disagree.
                stiker_image = pipmle_Image.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The order here is the grid order. 21 entries give positions 0 to 20, so stk1 is position 0.
     */
    private ArrayList<Integer> getPimpleImage() {
        ArrayList<Integer> pipmle_Image = new ArrayList<>();
        pipmle_Image.add(R.drawable.stk1);
        pipmle_Image.add(R.drawable.stk2);
        pipmle_Image.add(R.drawable.stk3);
        pipmle_Image.add(R.drawable.stk4);
        pipmle_Image.add(R.drawable.stk5);

        pipmle_Image.add(R.drawable.stk6);
        pipmle_Image.add(R.drawable.stk7);
        pipmle_Image.add(R.drawable.stk8);
        pipmle_Image.add(R.drawable.stk9);
        pipmle_Image.add(R.drawable.stk10);
        pipmle_Image.add(R.drawable.stk11);
        pipmle_Image.add(R.drawable.stk12);
        pipmle_Image.add(R.drawable.stk13);
        pipmle_Image.add(R.drawable.stk14);
        pipmle_Image.add(R.drawable.stk15);
        pipmle_Image.add(R.drawable.stk16);
        pipmle_Image.add(R.drawable.stk17);
        pipmle_Image.add(R.drawable.stk18);
        pipmle_Image.add(R.drawable.stk19);
        pipmle_Image.add(R.drawable.stk20);
        pipmle_Image.add(R.drawable.stk21);

        return pipmle_Image;
    }

    /**
     * Same steps as recy_Pimple_Scar, for the love sticker set.
     */
    private void recy_Pimple_Scar1() {
        recy_pimple_scar = findViewById(R.id.recy_pimple_scar);

        pipmle_Image = getPimpleImage1();

        StickerAdapter1 adapter = new StickerAdapter1(this, pipmle_Image);
        recy_pimple_scar.setAdapter(adapter);

        recy_pimple_scar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                sticnot = true;
                stiker_image = pipmle_Image.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private ArrayList<Integer> getPimpleImage1() {
        ArrayList<Integer> pipmle_Image = new ArrayList<>();
        pipmle_Image.add(R.drawable.love1);
        pipmle_Image.add(R.drawable.love2);
        pipmle_Image.add(R.drawable.love3);
        pipmle_Image.add(R.drawable.love4);
        pipmle_Image.add(R.drawable.love5);

        pipmle_Image.add(R.drawable.love6);
        pipmle_Image.add(R.drawable.love7);
        pipmle_Image.add(R.drawable.love8);
        pipmle_Image.add(R.drawable.love9);
        pipmle_Image.add(R.drawable.love10);
        pipmle_Image.add(R.drawable.love11);
        pipmle_Image.add(R.drawable.love12);
        pipmle_Image.add(R.drawable.love13);
        pipmle_Image.add(R.drawable.love14);
        pipmle_Image.add(R.drawable.love15);
        pipmle_Image.add(R.drawable.love16);
        pipmle_Image.add(R.drawable.love17);
        pipmle_Image.add(R.drawable.love18);
        pipmle_Image.add(R.drawable.love19);
        pipmle_Image.add(R.drawable.love20);
        pipmle_Image.add(R.drawable.love21);

        return pipmle_Image;
    }

    /**
     * Same steps as recy_Pimple_Scar, for the text_stk sticker set.
     */
    private void recy_Pimple_Scar2() {
        recy_pimple_scar = findViewById(R.id.recy_pimple_scar);

        pipmle_Image = getPimpleImage2();

        StickerAdapter1 adapter = new StickerAdapter1(this, pipmle_Image);
        recy_pimple_scar.setAdapter(adapter);

        recy_pimple_scar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                sticnot = true;
                stiker_image = pipmle_Image.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private ArrayList<Integer> getPimpleImage2() {
        ArrayList<Integer> pipmle_Image = new ArrayList<>();

        pipmle_Image.add(R.drawable.text_stk1);
        pipmle_Image.add(R.drawable.text_stk2);
        pipmle_Image.add(R.drawable.text_stk3);
        pipmle_Image.add(R.drawable.text_stk4);
        pipmle_Image.add(R.drawable.text_stk5);

        pipmle_Image.add(R.drawable.text_stk6);
        pipmle_Image.add(R.drawable.text_stk7);
        pipmle_Image.add(R.drawable.text_stk8);
        pipmle_Image.add(R.drawable.text_stk9);
        pipmle_Image.add(R.drawable.text_stk10);
        pipmle_Image.add(R.drawable.text_stk11);
        pipmle_Image.add(R.drawable.text_stk12);
        pipmle_Image.add(R.drawable.text_stk13);
        pipmle_Image.add(R.drawable.text_stk14);
        pipmle_Image.add(R.drawable.text_stk15);
        pipmle_Image.add(R.drawable.text_stk16);
        pipmle_Image.add(R.drawable.text_stk17);
        pipmle_Image.add(R.drawable.text_stk18);
        pipmle_Image.add(R.drawable.text_stk19);
        pipmle_Image.add(R.drawable.text_stk20);
        pipmle_Image.add(R.drawable.text_stk21);

        return pipmle_Image;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The result stays at the default RESULT_CANCELED. sticnot is reset here in the same call,
        // before the caller resumes and reads it.
        sticnot = false;
    }
}
