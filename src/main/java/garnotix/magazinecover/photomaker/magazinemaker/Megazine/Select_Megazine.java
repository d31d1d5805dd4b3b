/*
 * Shows a grid of magazine cover thumbnails and opens the editor with the chosen cover's frame.
 * onCreate loads the layout, creates and starts loading an interstitial ad, binds the views, then
 * fills the list and grid. bind must run first because setframe and the back listener use the
 * views it finds. A tap copies the entry's frame id into the static Glob.img before starting
 * Megazine_Edit_Activity, then shows the ad only if one has finished loading.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Megazine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.magazinecover.photomaker.magazinemaker.R;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata.Glob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Select_Megazine extends AppCompatActivity {

    GridView gridView;
    Megazine_Adapter frameAdapter;
    /**
     * Pairs of thumbnail and frame ids; a grid position is an index into this list, so its order
     * sets which frame each cell opens.
     */
    ArrayList<Megazine_Model> framemodel;
    ImageView back;

    /**
     * Created once in onCreate and reloaded after each close, so a later tap can show another ad.
     */
    private InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magazine_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must be assigned before loadAdmobAd, which calls loadAd on this field without a null
        // check.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        // bind has to come before setframe and the listener below, which use gridView and back.
        bind();
        setframe();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }


    /**
     * Builds the 29 entries in display order, wraps them in the adapter and sets the tap handler
     * on the grid.
     */
    private void setframe() {
        framemodel = new ArrayList<>();

        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb1, R.drawable.magazine_frame1));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb2, R.drawable.magazine_frame2));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb3, R.drawable.magazine_frame3));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb4, R.drawable.magazine_frame4));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb6, R.drawable.magazine_frame6));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb7, R.drawable.magazine_frame7));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb8, R.drawable.magazine_frame8));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb9, R.drawable.magazine_frame9));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb10, R.drawable.magazine_frame10));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb11, R.drawable.magazine_frame11));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb12, R.drawable.magazine_frame12));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb13, R.drawable.magazine_frame13));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb14, R.drawable.magazine_frame14));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb15, R.drawable.magazine_frame15));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb16, R.drawable.magazine_frame16));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb17, R.drawable.magazine_frame17));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb18, R.drawable.magazine_frame18));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb19, R.drawable.magazine_frame19));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb20, R.drawable.magazine_frame20));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb21, R.drawable.magazine_frame21));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb22, R.drawable.magazine_frame22));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb23, R.drawable.magazine_frame23));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb24, R.drawable.magazine_frame24));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb25, R.drawable.magazine_frame25));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb26, R.drawable.magazine_frame26));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb27, R.drawable.magazine_frame27));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb28, R.drawable.magazine_frame28));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb29, R.drawable.magazine_frame29));
        framemodel.add(new Megazine_Model(R.drawable.magazine_thumb30, R.drawable.magazine_frame30));

        frameAdapter = new Megazine_Adapter(Select_Megazine.this, framemodel);
        gridView.setAdapter(frameAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent i = new Intent(Select_Megazine.this, Megazine_Edit_Activity.class);
                // Glob.img is a static field, so it is set before startActivity; for position 0 it
                // holds R.drawable.magazine_frame1.
                Glob.img = framemodel.get(position).getFrame();
                startActivity(i);
                // Runs after the editor is started; if no ad has loaded yet, nothing is shown and
                // the tap still opens the editor.
                showAdmobInterstitial();

            }

        });


    }

    private void bind() {

        gridView = findViewById(R.id.gridview);
        back = findViewById(R.id.Iv_back);

    }


    /**
     * Builds the interstitial with the unit id from the interstitial_full_screen string; only
     * onAdClosed does anything, requesting the next ad.
     */
    private InterstitialAd createAdmobFullAd() {
        InterstitialAd admobfull_ad = new InterstitialAd(this);
        admobfull_ad.setAdUnitId(getString(R.string.interstitial_full_screen));

        admobfull_ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }
        });
        return admobfull_ad;
    }

    /**
     * Starts an asynchronous request; isLoaded turns true only once it completes.
     */
    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }


    /**
     * The isLoaded check makes a tap made before loading finishes skip the ad.
     */
    private void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }


    /**
     * Used by the back icon as well as the system back key; finish closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
