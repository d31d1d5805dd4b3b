/*
 * Lists the magazine cover templates in a grid. On a tap it stores the chosen frame drawable in
 * Glob.img and opens All_Magazine_Edit_Activity. onCreate first creates the full-screen AdMob
 * interstitial and starts loading it, then binds views, then fills the grid. That order matters:
 * loading dereferences the ad field, and setframe and the back listener use the bound views. A
 * loaded interstitial is shown after each selection and reloaded once it is closed.
 */
package garnotix.magazinecover.photomaker.magazinemaker.All_Megazine;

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

public class All_Magazine_Activity extends AppCompatActivity {
    All_Megazine_Adapter frameAdapter;
    ImageView back;

    GridView gridView;
    ArrayList<All_Magazine_Model> framemodel;
    /**
     * Created once in onCreate and reused for every show, with a fresh load after each close.
     */
    private InterstitialAd mInterstitialAdMob;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magazine_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        bind();

        setframe();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                All_Magazine_Activity.this.onBackPressed();
            }
        });
    }


    private void setframe() {
        framemodel = new ArrayList<>();
        // Each entry pairs the thumbnail drawable shown in the grid with the frame drawable handed
        // to the editor; list order is grid order, so tapping position n picks entry n.
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb1, R.drawable.all_magazine_frm1));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb2, R.drawable.all_magazine_frm2));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb3, R.drawable.all_magazine_frm3));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb4, R.drawable.all_magazine_frm4));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb6, R.drawable.all_magazine_frm6));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb7, R.drawable.all_magazine_frm7));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb8, R.drawable.all_magazine_frm8));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb9, R.drawable.all_magazine_frm9));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb10, R.drawable.all_magazine_frm10));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb11, R.drawable.all_magazine_frm11));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb12, R.drawable.all_magazine_frm12));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb13, R.drawable.all_magazine_frm13));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb14, R.drawable.all_magazine_frm14));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb15, R.drawable.all_magazine_frm15));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb16, R.drawable.all_magazine_frm16));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb17, R.drawable.all_magazine_frm17));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb18, R.drawable.all_magazine_frm18));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb19, R.drawable.all_magazine_frm19));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb20, R.drawable.all_magazine_frm20));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb21, R.drawable.all_magazine_frm21));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb22, R.drawable.all_magazine_frm22));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb23, R.drawable.all_magazine_frm23));
        framemodel.add(new All_Magazine_Model(R.drawable.all_magazine_thumb24, R.drawable.all_magazine_frm24));
        frameAdapter = new All_Megazine_Adapter(this, framemodel);
        gridView.setAdapter(this.frameAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Intent intent = new Intent(All_Magazine_Activity.this, All_Magazine_Edit_Activity.class);
                // The frame id reaches the editor only through the static Glob.img, not through
                // intent extras, and it is set before startActivity so the editor finds it when it
                // starts.
                Glob.img = framemodel.get(position).getFrame();
                startActivity(intent);
                // The ad is shown after the editor is launched, so it appears over it. If no ad
                // has loaded yet, nothing is shown and the tap still navigates.
                showAdmobInterstitial();

            }
        });
    }

    private void bind() {
            gridView = findViewById(R.id.gridview);
            back = findViewById(R.id.Iv_back);

    }

    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Each show uses up the loaded ad, so reloading on close keeps one ready for the
                // next selection.
                loadAdmobAd();
            }
        });
        return interstitialAd;

    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial() {
        // isLoaded stays false while a load is still pending or after it failed, and in that case
        // no ad is shown.
        if (mInterstitialAdMob != null) {
            if (mInterstitialAdMob.isLoaded()) {
                mInterstitialAdMob.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The on-screen back arrow routes here as well, so the hardware back key and the arrow
        // close the screen the same way.
        super.onBackPressed();
        finish();
    }
}
