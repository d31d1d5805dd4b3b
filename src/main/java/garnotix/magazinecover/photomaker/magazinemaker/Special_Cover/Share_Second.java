/*
 * Shows the finished cover image and lets the user preview it full screen, copy its path from a
 * text view, or send it to other apps. It reads the shared static values Glob.shareuri1 (a file
 * path) and Glob.bmpFinalSave2 (a bitmap), so both must hold values before this activity is
 * created. bindview wires every view, and onClick routes each tap by view id. Most share buttons
 * build an ACTION_SEND intent aimed at one fixed app package and show a toast if that app cannot
 * be reached. The "more" button instead opens the system chooser.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Special_Cover;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import garnotix.magazinecover.photomaker.magazinemaker.Album.MyAlbumActivity;
import garnotix.magazinecover.photomaker.magazinemaker.R;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata.Glob;

import java.io.File;

public class Share_Second extends AppCompatActivity implements View.OnClickListener{
   private ImageView Iv_back_save;
   ImageView Iv_home;
     private ImageView finalimg;
   TextView tvFinalImagePath;
     private ImageView iv_whatsapp;
     private ImageView iv_facebook;
     private ImageView iv_instragram;
     private ImageView iv_Hike;
     private ImageView iv_more;
     private ImageView iv_tiwetter;

     /**
      * Built once in onCreate from Glob.shareuri1. The FileProvider branches use this object,
      * while the pre-N branches and the "more" case build a new File from the same path on each
      * click. Both point to the same file unless Glob.shareuri1 changes in between.
      */
     public File outputFile;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_second);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindview();

        // Assigned after bindview. No click handler can run until onCreate returns, so the
        // handlers always see this field set.
        outputFile = new File(Glob.shareuri1);
    }


    private void bindview() {

        Iv_back_save = findViewById(R.id.Iv_back_save);
        Iv_back_save.setOnClickListener(this);
        Iv_home = findViewById(R.id.Iv_home);
        Iv_home.setOnClickListener(this);
        finalimg = findViewById(R.id.finalimg);
        // The thumbnail and the full-screen preview below both display the same Glob.bmpFinalSave2
        // bitmap object.
        finalimg.setImageBitmap(Glob.bmpFinalSave2);
        finalimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new translucent dialog is built on each tap rather than kept in a field, so
                // every preview starts from a fresh layout.
                Dialog previewDialog = new Dialog(Share_Second.this, android.R.style.Theme_Translucent);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                previewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                previewDialog.setContentView(R.layout.activity_full_screen_view);
                // The dialog is sized to the whole display, e.g. 1080 x 2340 metrics give a
                // 1080 x 2340 window.
                previewDialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
                // Tapping outside the image dismisses the preview. No close button is wired here.
                previewDialog.setCanceledOnTouchOutside(true);
                ImageView iv_image = previewDialog.findViewById(R.id.iv_image);
                iv_image.setImageBitmap(Glob.bmpFinalSave2);
                previewDialog.show();
            }
        });

        tvFinalImagePath = findViewById(R.id.tvFinalImagePath);
        // A TextView must be in the selected state for marquee scrolling to run when its layout
        // uses marquee ellipsizing, which lets a long path scroll instead of being cut off.
        tvFinalImagePath.setSelected(true);
        tvFinalImagePath.setText(Glob.shareuri1);


        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);
        iv_facebook = findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);
        iv_instragram = findViewById(R.id.iv_instragram);
        iv_instragram.setOnClickListener(this);
        iv_Hike = findViewById(R.id.iv_Hike);
        iv_Hike.setOnClickListener(this);
        iv_more = findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        iv_tiwetter = findViewById(R.id.iv_tiwetter);
        iv_tiwetter.setOnClickListener(this);

    }
    /**
     * Dispatches on the clicked view's id. Ids not listed here fall through the switch and do
     * nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.Iv_back_save:
                // Closes only this screen and returns to whichever activity started it.
                finish();

                break;
            case R.id.Iv_home:
                Intent intent = new Intent(this, MyAlbumActivity.class);
                // NEW_TASK together with CLEAR_TASK wipes the current back stack, so the album
                // becomes the only screen, and pressing back there cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

                break;
            case R.id.iv_whatsapp:

                // The content uri is computed before the version check. The authority string must
                // match a FileProvider declared for the app, or getUriForFile throws.
                Uri fileProvideUri = FileProvider.getUriForFile(Share_Second.this, "garnotix.magazinecover.photomaker.magazinemaker.provider", outputFile);
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("image/*");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, fileProvideUri);
                } else {
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri1)));
                }
                // setPackage pins the intent to one app. If that app is not installed,
                // startActivity throws ActivityNotFoundException, which is caught here and turned
                // into a toast.
                try {
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.iv_instragram:

                Uri fileProvideUri1 = FileProvider.getUriForFile(Share_Second.this, "garnotix.magazinecover.photomaker.magazinemaker.provider", outputFile);
                Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                instagramIntent.setType("image/*");
                instagramIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, fileProvideUri1);
                } else {
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri1)));
                }
                try {
                    instagramIntent.setPackage("com.instagram.android");
                    startActivity(instagramIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // This case attaches a FileProvider content uri with no version branch and no fixed
            // package. Its caption starts with Glob.Sec_Edit_Folder_name rather than
            // Glob.app_name.
            case R.id.iv_more:

                Intent moreIntent = new Intent(Intent.ACTION_SEND);
                moreIntent.setType("image/*");
                moreIntent.putExtra(Intent.EXTRA_TEXT, Glob.Sec_Edit_Folder_name + " Create By : " + Glob.app_link);

                moreIntent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(getApplicationContext(), "garnotix.magazinecover.photomaker.magazinemaker.provider",
                                new File(Glob.shareuri1)));

                startActivity(Intent.createChooser(moreIntent, "Share Image using"));

                break;
            // Follows the same uri, version-branch and pinned-package pattern as the case above,
            // with a different package and toast text.
            case R.id.iv_facebook:
                Uri fileProvideUri3 = FileProvider.getUriForFile(Share_Second.this, "garnotix.magazinecover.photomaker.magazinemaker.provider", outputFile);

                Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                facebookIntent.setType("image/*");
                facebookIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, fileProvideUri3);
                } else {
                    facebookIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(Glob.shareuri1)));
                }
                try {
                    facebookIntent.setPackage("com.facebook.katana");
                    startActivity(facebookIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // Same pattern again: a content uri on N and above, a file uri below, a pinned
            // package, and a toast when the app cannot be started.
            case R.id.iv_tiwetter:
                Uri fileProvideUri4 = FileProvider.getUriForFile(Share_Second.this, "garnotix.magazinecover.photomaker.magazinemaker.provider", outputFile);
                Intent twitterIntent = new Intent(Intent.ACTION_SEND);
                twitterIntent.setType("image/*");
                twitterIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    twitterIntent.putExtra(Intent.EXTRA_STREAM, fileProvideUri4);
                } else {
                    twitterIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri1)));
                }
                try {
                    twitterIntent.setPackage("com.twitter.android");
                    startActivity(twitterIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // Same pattern, with its own package and message.
            case R.id.iv_Hike:
                Uri fileProvideUri5 = FileProvider.getUriForFile(Share_Second.this, "garnotix.magazinecover.photomaker.magazinemaker.provider", outputFile);
                Intent hikeIntent = new Intent(Intent.ACTION_SEND);
                hikeIntent.setType("image/*");
                hikeIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    hikeIntent.putExtra(Intent.EXTRA_STREAM, fileProvideUri5);
                } else {
                    hikeIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri1)));
                }
                try {
                    hikeIntent.setPackage("com.bsb.hike");
                    startActivity(hikeIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
