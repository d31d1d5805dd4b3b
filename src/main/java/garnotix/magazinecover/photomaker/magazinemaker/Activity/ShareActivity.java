/*
 * Shows the finished image and lets the user share it to other apps. It reads two values that an
 * earlier screen must have set in Glob: bmpFinalSave1 is the bitmap shown on screen and in a
 * fullscreen preview dialog, and shareuri is the file path shown as text and wrapped into
 * outputFile. Each app button sends an ACTION_SEND intent carrying the image and a credit line,
 * aimed at one package, and shows a toast if that app cannot be started. The more button opens the
 * system chooser instead. The home and back buttons leave the screen; home also clears the task
 * and opens the album.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Activity;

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

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
TextView tvFinalImagePath;
     private ImageView Iv_back_save;
     ImageView Iv_home;
     private ImageView iv_facebook;
     private ImageView iv_whatsapp;

     private ImageView iv_Hike;
     private ImageView iv_more, iv_tiwetter, iv_instragram;
     private ImageView finalimg;

    /**
     * Built once in onCreate from Glob.shareuri; the share cases turn it into a content URI.
     */
    public File outputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindview();
        // Runs after bindview, so the text view already shows the path; a null Glob.shareuri makes
        // this File constructor throw a NullPointerException.
        outputFile = new File(Glob.shareuri);
    }
    private void bindview() {
        Iv_back_save = findViewById(R.id.Iv_back_save);
        Iv_back_save.setOnClickListener(this);
        Iv_home = findViewById(R.id.Iv_home);
        Iv_home.setOnClickListener(this);
        finalimg = findViewById(R.id.finalimg);
        // The bitmap comes from Glob, not from outputFile, so the screen shows whatever bitmap was
        // last stored there.
        finalimg.setImageBitmap(Glob.bmpFinalSave1);
        finalimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The translucent theme lets the preview cover the screen with only the image
                // layout drawn on top.
                final Dialog previewDialog = new Dialog(ShareActivity.this, android.R.style.Theme_Translucent);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // requestWindowFeature has to come before setContentView, or Android throws an
                // exception.
                previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                previewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                previewDialog.setContentView(R.layout.activity_full_screen_view);
                // The dialog is sized to the display's pixels, for example a 1080 x 1920 window.
                previewDialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
                // A touch outside the window bounds dismisses the preview; the back key also
                // closes it, as with any cancelable dialog.
                previewDialog.setCanceledOnTouchOutside(true);

                ImageView iv_image = previewDialog.findViewById(R.id.iv_image);
                iv_image.setImageBitmap(Glob.bmpFinalSave1);

                previewDialog.show();

            }
        });

        tvFinalImagePath = findViewById(R.id.tvFinalImagePath);
        tvFinalImagePath.setSelected(true);
        tvFinalImagePath.setText(Glob.shareuri);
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

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id. Every view that bindview registered with this
        // activity as its listener is handled here; the preview image has its own listener.
        switch (v.getId()) {
            case R.id.Iv_home:
                Intent i = new Intent(ShareActivity.this, MyAlbumActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task before the album
                // starts, so going back from the album cannot return to this screen or to earlier
                // ones.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                break;
            case R.id.Iv_back_save:
                finish();
                break;

            case R.id.iv_whatsapp:

                // The authority string must match the provider declared in the manifest, and the
                // file must lie under one of that provider's configured paths, or getUriForFile
                // throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, "garnotix.magazinecover.photomaker.magazinemaker.provider", outputFile);

                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("image/*");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM,uri);
                } else {
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }

                try {
                    // setPackage limits delivery to that one app. If it is not installed,
                    // startActivity throws ActivityNotFoundException, which the catch below turns
                    // into a toast.
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;










            case R.id.iv_facebook:


                // Same steps as the WhatsApp case; only the target package and the toast text
                // differ.
                Uri uri1 = FileProvider.getUriForFile(ShareActivity.this, "garnotix.magazinecover.photomaker.magazinemaker.provider", outputFile);




                Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                facebookIntent.setType("image/*");
                facebookIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, uri1);
                } else {
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }

                try {
                    facebookIntent.setPackage("com.facebook.katana");
                    startActivity(facebookIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;












            case R.id.iv_instragram:

                // Same steps as the WhatsApp case, aimed at the Instagram package.
                Uri uri2 = FileProvider.getUriForFile(ShareActivity.this, "garnotix.magazinecover.photomaker.magazinemaker.provider", outputFile);

                Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                instagramIntent.setType("image/*");
                instagramIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instagramIntent.putExtra(Intent.EXTRA_STREAM,uri2);
                } else {
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }

                try {
                    instagramIntent.setPackage("com.instagram.android");
                    startActivity(instagramIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.iv_Hike:
                // Same steps as the WhatsApp case, aimed at the Hike package.
                Uri uri3 = FileProvider.getUriForFile(ShareActivity.this, "garnotix.magazinecover.photomaker.magazinemaker.provider", outputFile);

                Intent hikeIntent = new Intent(Intent.ACTION_SEND);
                hikeIntent.setType("image/*");
                hikeIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    hikeIntent.putExtra(Intent.EXTRA_STREAM,uri3);
                } else {
                    hikeIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }

                try {
                    hikeIntent.setPackage("com.bsb.hike");
                    startActivity(hikeIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

                case R.id.iv_more:



                    // Unlike the single-app cases, this one sends the content URI on every Android
                    // version, and its text uses Glob.Edit_Folder_name instead of Glob.app_name.
                    Intent moreIntent = new Intent(Intent.ACTION_SEND);
                    moreIntent.setType("image/*");
                    moreIntent.putExtra(Intent.EXTRA_TEXT, Glob.Edit_Folder_name + " Create By : " + Glob.app_link);
                    moreIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "garnotix.magazinecover.photomaker.magazinemaker.provider", new File(Glob.shareuri)));
                    // The chooser lets the user pick any app that accepts the image type, instead
                    // of naming one package.
                    startActivity(Intent.createChooser(moreIntent, "Share Image using"));
                break;

                case R.id.iv_tiwetter:



                    // Same steps as the WhatsApp case, aimed at the Twitter package.
                    Uri uri5 = FileProvider.getUriForFile(ShareActivity.this, "garnotix.magazinecover.photomaker.magazinemaker.provider", outputFile);

                    Intent tiwetterIntent = new Intent(Intent.ACTION_SEND);
                    tiwetterIntent.setType("image/*");
                    tiwetterIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tiwetterIntent.putExtra(Intent.EXTRA_STREAM,uri5);
                    } else {
                        tiwetterIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                    }

                    try {
                        tiwetterIntent.setPackage("com.twitter.android");
                        startActivity(tiwetterIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    }
                    break;
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
