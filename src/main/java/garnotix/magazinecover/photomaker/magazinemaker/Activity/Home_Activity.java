/*
 * Shows a fullscreen home screen whose four image buttons each open another screen of the app. The
 * buttons for Select_Megazine, Special_Activity and All_Magazine_Activity first set the shared
 * Glob.gallery_img to null, so those screens start with no photo carried over, while the album
 * button leaves it as it is. The back key leaves this screen and starts SecondStart_Activity in
 * its place. Three private helpers build, load and show an AdMob interstitial held in
 * mInterstitialAdMob, and closing that ad starts a load of the next one.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.magazinecover.photomaker.magazinemaker.Album.MyAlbumActivity;
import garnotix.magazinecover.photomaker.magazinemaker.All_Megazine.All_Magazine_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Megazine.Select_Megazine;
import garnotix.magazinecover.photomaker.magazinemaker.R;
import garnotix.magazinecover.photomaker.magazinemaker.Special_Cover.Special_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Activity.SecondStart_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata.Glob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Home_Activity extends AppCompatActivity {

    ImageView magazine_btn,special_cover,all_magazine,my_creation;



    /**
     * Must hold an ad from createAdmobFullAd before loadAdmobAd runs, because that method calls
     * loadAd on it with no null check; showAdmobInterstitial checks for null itself.
     */
    private InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // Hides the status bar so the home layout fills the whole screen.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        magazine_btn = findViewById(R.id.magazine_btn);
        magazine_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the photo that an earlier edit left in Glob, so the new screen does not
                // reuse it.
                Glob.gallery_img = null;

                startActivity(new Intent(Home_Activity.this, Select_Megazine.class));
            }
        });

        special_cover = findViewById(R.id.special_cover);
        special_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glob.gallery_img = null;

                startActivity(new Intent(Home_Activity.this, Special_Activity.class));
            }
        });

        all_magazine = findViewById(R.id.all_magazine);
        all_magazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glob.gallery_img = null;

                startActivity(new Intent(Home_Activity.this, All_Magazine_Activity.class));
            }
        });

        my_creation = findViewById(R.id.my_creation);
        my_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Glob.gallery_img is not cleared here, unlike in the other three buttons.
                startActivity(new Intent(Home_Activity.this, MyAlbumActivity.class));
            }
        });


    }


    private InterstitialAd createAdmobFullAd()
    {
        InterstitialAd interstitial = new InterstitialAd(Home_Activity.this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
            // Reloading on close readies the same InterstitialAd object for its next show.
            public void onAdClosed() {
                loadAdmobAd();
            }
            public void onAdOpened()
            {
            }
        });
        return interstitial;
    }
    private void loadAdmobAd()
    {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial() {
        // show() is called only after a load has finished; before that, or with no ad object, the
        // call does nothing.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded())
        {
            mInterstitialAdMob.show();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back step has already begun finishing this activity, and this start puts
        // SecondStart_Activity on screen instead of the previous one.
        startActivity(new Intent(this, SecondStart_Activity.class));
        finish();
    }
}
