/*
 * Shows a grid of special cover frames and opens the editor for the frame the user taps, alongside
 * an interstitial ad. onCreate first creates and loads the ad, then binds views and fills the
 * grid. Each grid cell's position indexes into a list of 34 thumbnail/frame pairs. A tap stores
 * the chosen frame's drawable id in the shared static Glob.img, starts Special_Edit_Activity, and
 * shows the ad only if it has finished loading. Closing the ad triggers a reload, so a later tap
 * can show another one.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Special_Cover;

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

public class Special_Activity extends AppCompatActivity {

    ArrayList<Special_Model> framemodel;
    GridView gridView;
    Special_Adapter frameAdapter;
    ImageView back;
    /**
     * A single interstitial instance serves the whole activity lifetime and is refilled by
     * loadAdmobAd after each close.
     */
    private InterstitialAd mInterstitialAdMob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad must be created before loadAdmobAd runs, because loadAdmobAd dereferences this
        // field without a null check.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();


        // bind must come before setframe and the back listener, since both use gridView and back.
        bind();
        setframe();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void setframe() {
        // Insertion order sets the grid order: position n holds special_frame(n+1). For example,
        // tapping the first cell (position 0) selects special_frame1, and the last cell (position
        // 33) selects special_frame34.
        framemodel = new ArrayList<>();
        framemodel.add(new Special_Model(R.drawable.special_thumb1, R.drawable.special_frame1));
        framemodel.add(new Special_Model(R.drawable.special_thumb2, R.drawable.special_frame2));
        framemodel.add(new Special_Model(R.drawable.special_thumb3, R.drawable.special_frame3));
        framemodel.add(new Special_Model(R.drawable.special_thumb4, R.drawable.special_frame4));
        framemodel.add(new Special_Model(R.drawable.special_thumb5, R.drawable.special_frame5));
        framemodel.add(new Special_Model(R.drawable.special_thumb6, R.drawable.special_frame6));
        framemodel.add(new Special_Model(R.drawable.special_thumb7, R.drawable.special_frame7));
        framemodel.add(new Special_Model(R.drawable.special_thumb8, R.drawable.special_frame8));
        framemodel.add(new Special_Model(R.drawable.special_thumb9, R.drawable.special_frame9));
        framemodel.add(new Special_Model(R.drawable.special_thumb10, R.drawable.special_frame10));
        framemodel.add(new Special_Model(R.drawable.special_thumb11, R.drawable.special_frame11));
        framemodel.add(new Special_Model(R.drawable.special_thumb12, R.drawable.special_frame12));
        framemodel.add(new Special_Model(R.drawable.special_thumb13, R.drawable.special_frame13));
        framemodel.add(new Special_Model(R.drawable.special_thumb14, R.drawable.special_frame14));
        framemodel.add(new Special_Model(R.drawable.special_thumb15, R.drawable.special_frame15));
        framemodel.add(new Special_Model(R.drawable.special_thumb16, R.drawable.special_frame16));
        framemodel.add(new Special_Model(R.drawable.special_thumb17, R.drawable.special_frame17));
        framemodel.add(new Special_Model(R.drawable.special_thumb18, R.drawable.special_frame18));
        framemodel.add(new Special_Model(R.drawable.special_thumb19, R.drawable.special_frame19));
        framemodel.add(new Special_Model(R.drawable.special_thumb20, R.drawable.special_frame20));
        framemodel.add(new Special_Model(R.drawable.special_thumb21, R.drawable.special_frame21));
        framemodel.add(new Special_Model(R.drawable.special_thumb22, R.drawable.special_frame22));
        framemodel.add(new Special_Model(R.drawable.special_thumb23, R.drawable.special_frame23));
        framemodel.add(new Special_Model(R.drawable.special_thumb24, R.drawable.special_frame24));
        framemodel.add(new Special_Model(R.drawable.special_thumb25, R.drawable.special_frame25));
        framemodel.add(new Special_Model(R.drawable.special_thumb26, R.drawable.special_frame26));
        framemodel.add(new Special_Model(R.drawable.special_thumb27, R.drawable.special_frame27));
        framemodel.add(new Special_Model(R.drawable.special_thumb28, R.drawable.special_frame28));
        framemodel.add(new Special_Model(R.drawable.special_thumb29, R.drawable.special_frame29));
        framemodel.add(new Special_Model(R.drawable.special_thumb30, R.drawable.special_frame30));
        framemodel.add(new Special_Model(R.drawable.special_thumb31, R.drawable.special_frame31));
        framemodel.add(new Special_Model(R.drawable.special_thumb32, R.drawable.special_frame32));
        framemodel.add(new Special_Model(R.drawable.special_thumb33, R.drawable.special_frame33));
        framemodel.add(new Special_Model(R.drawable.special_thumb34, R.drawable.special_frame34));
        frameAdapter = new Special_Adapter(this, framemodel);
        gridView.setAdapter(frameAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Special_Activity.this, Special_Edit_Activity.class);
                // The frame id is written to the shared static before the intent is sent, so it
                // holds the chosen frame when the next activity starts.
                Glob.img = framemodel.get(position).getFrame();
                startActivity(i);
                // The ad is requested only after the editor has been launched. If the ad is not
                // ready, the tap simply proceeds without one.
                showAdmobInterstitial();
            }
        });
    }

    private void bind() {
        gridView = findViewById(R.id.gridview);
        back = findViewById(R.id.Iv_back);
    }

    private InterstitialAd createAdmobFullAd(){
        InterstitialAd fullAd= new InterstitialAd(this);
        fullAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        fullAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Reloading on close prepares the next interstitial. onAdOpened and onAdLoaded
                // take no action.
                loadAdmobAd();

            }

            @Override
            public void onAdLoaded() {

            }
        });
        return fullAd;
    }

    private void loadAdmobAd(){
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial(){
        // show() is called only once loading has finished. An ad that is still loading is skipped,
        // not queued for later.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();


    }
}
