/*
 * Shows the shared base image from Glob.finalBitmap inside a FrameLayout and lets the user lay
 * filter and scratch textures over it, with the texture's opacity set by a seek bar. It also adds
 * picture stickers and text stickers as StickerView children of that frame. onClick dispatches
 * each toolbar action by view id, and the sticker and text screens return through
 * onActivityResult, which builds the new StickerView. mCurrentView marks the one sticker in edit
 * mode and mViews keeps the stickers in order. On save, the whole frame is drawn into a bitmap,
 * written as a JPEG under external storage, and ShareActivity is opened; an interstitial ad is
 * created and loaded once at startup.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.magazinecover.photomaker.magazinemaker.Filter.Filter_Adapter;
import garnotix.magazinecover.photomaker.magazinemaker.Filter.Filter_Model;
import garnotix.magazinecover.photomaker.magazinemaker.R;
import garnotix.magazinecover.photomaker.magazinemaker.Scratch.Scratch_Adapter;
import garnotix.magazinecover.photomaker.magazinemaker.Scratch.Scratch_Model;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata.Glob;
import garnotix.magazinecover.photomaker.magazinemaker.TextAdd.Act_TextEffect;
import garnotix.magazinecover.photomaker.magazinemaker.Touch.HorizontalListView;
import garnotix.magazinecover.photomaker.magazinemaker.Touch.OnTouch;
import garnotix.magazinecover.photomaker.magazinemaker.Touch.StickerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Silences warnings for the deprecated platform and ads APIs used below, such as InterstitialAd,
 * FILL_PARENT, getExternalStorageDirectory and the media scanner broadcast.
 */
@SuppressWarnings("deprecation")
public class FirstShare_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Container that holds the base image, the overlay image views and every sticker; saving
     * captures exactly what this view draws.
     */
    FrameLayout FLmain;
    ImageView gallery_img, Scratch_img;
    /**
     * Panels for the filter and scratch pickers; the filter and scratch buttons each hide the
     * other panel, so at most one of them is shown after either button.
     */
    LinearLayout both, scratch;
    /**
     * Rebuilt on every scratch button press; the list's item click indexes into it by position, so
     * it must match the adapter's contents.
     */
    ArrayList<Scratch_Model> Scratch_model;
    ImageView filter_img;
    SeekBar Filter_Seekbar, Scratch_Seekbar;
    HorizontalListView Filter_list, Scratch_list;
    ArrayList<Filter_Model> filter_model;
    private InterstitialAd mInterstitialAdMob;

    int stickerRequestCode;
    /**
     * Sticker currently in edit mode; null until the first sticker is added, after which
     * setCurrentEdit and onEdit keep it pointing at the last selected sticker.
     */
    public StickerView mCurrentView;
    /**
     * Takes the current sticker out of edit mode; each toolbar action and every touch on FLmain
     * calls it, and save calls it before the frame is captured.
     */
    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
        }
    };
    /**
     * Stickers in the order they were added; onTop reorders only this list and does not change
     * FLmain's child order.
     */
    public ArrayList<View> mViews = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_share_activity);
        // Applied after setContentView, so the window switches to fullscreen once the layout is
        // set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // createAdmobFullAd must run before loadAdmobAd, which dereferences mInterstitialAdMob.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        onBind();
    }

    private void onBind() {

        gallery_img = findViewById(R.id.gallery_img);
        // Base image for the editor; it is the first thing drawn inside FLmain and so ends up in
        // the saved bitmap.
        gallery_img.setImageBitmap(Glob.finalBitmap);

        FLmain = findViewById(R.id.FLmain);

        // Returning false leaves the touch unconsumed, so child views and other handlers still see
        // it; the listener only clears the edit border.
        FLmain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                onTouch.removeBorder();
                return false;
            }
        });

        both = findViewById(R.id.both);
        filter_img = findViewById(R.id.filter_img);
        Filter_Seekbar = findViewById(R.id.Filter_Seekbar);
        Filter_list = findViewById(R.id.Filter_list);
        scratch = findViewById(R.id.scratch);
        Scratch_Seekbar = findViewById(R.id.Scratch_Seekbar);
        Scratch_img = findViewById(R.id.Scratch_img);
        Scratch_list = findViewById(R.id.Scratch_list);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Sticker:
                both.setVisibility(View.GONE);
                scratch.setVisibility(View.GONE);
                onTouch.removeBorder();
                // stickerRequestCode is 0 here, which is the value onActivityResult compares
                // against.
                startActivityForResult(new Intent(getApplicationContext(), StickerAvtivity.class), stickerRequestCode);
                break;
            case R.id.Text_btn:
                both.setVisibility(View.GONE);
                scratch.setVisibility(View.GONE);
                onTouch.removeBorder();
                Intent intent = new Intent(FirstShare_Activity.this, Act_TextEffect.class);
                // Request code 200 is the one onActivityResult treats as a finished text sticker.
                startActivityForResult(intent, 200);
                break;
            case R.id.filter_btn:
                onTouch.removeBorder();
                scratch.setVisibility(View.GONE);
                // Toggles the filter panel, yet SetFilter and the listener setup below still run
                // when the press hides it.
                if (both.getVisibility() == View.VISIBLE) {
                    both.setVisibility(View.GONE);
                } else {
                    both.setVisibility(View.VISIBLE);
                }
                // Builds a fresh model list and a new adapter on every press, so any previous
                // adapter is replaced.
                SetFilter();
                // Runs before this press attaches its listener; on a later press the listener from
                // the earlier press is still attached and fires if progress changes, setting alpha
                // to 30 / 250 = 0.12.
                Filter_Seekbar.setProgress(30);
                Filter_Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Alpha is progress / 250, so progress 30 gives 0.12, 125 gives 0.5 and
                        // only 250 gives full opacity.
                        filter_img.setAlpha(progress / 250.0f);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                Filter_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Swaps the overlay to the chosen entry; position 0 is the
                        // ic_panel_none/trans entry that SetFilter adds first.
                        filter_img.setImageResource(filter_model.get(position).getOver_frm());
                        // Resets opacity to 0.3 whatever the seek bar shows, so after a pick the
                        // bar may read 30 (0.12) while alpha is 0.3 until the user drags it.
                        filter_img.setAlpha(0.3f);
                    }

                });


                break;
            case R.id.ic_back:
                both.setVisibility(View.GONE);
                scratch.setVisibility(View.GONE);
                onTouch.removeBorder();
                finish();
                break;
            case R.id.save_button:
                onTouch.removeBorder();
                scratch.setVisibility(View.GONE);
                both.setVisibility(View.GONE);
                // Captured after the border is cleared and both panels are hidden; the bitmap is
                // kept in Glob.bmpFinalSave1 whether or not the write succeeds.
                Glob.bmpFinalSave1 = getbitmap(FLmain);
                // On failure the user gets a toast and stays on this screen; ShareActivity opens
                // only after a successful save.
                if (!saveImage(Glob.bmpFinalSave1)) {
                    Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_LONG).show();
                    break;
                }
                Intent in = new Intent(FirstShare_Activity.this, ShareActivity.class);
                startActivity(in);
                break;

            case R.id.scratch_btn:
                onTouch.removeBorder();
                both.setVisibility(View.GONE);
                if (scratch.getVisibility() == View.VISIBLE) {
                    scratch.setVisibility(View.GONE);
                } else {
                    scratch.setVisibility(View.VISIBLE);
                }
                ScratchFilter();
                Scratch_Seekbar.setProgress(30);
                Scratch_Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Same mapping as the filter bar: progress / 250, so 30 gives 0.12.
                        Scratch_img.setAlpha(progress / 250.0f);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                Scratch_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the ic_panel_none/trans entry that ScratchFilter adds
                        // first.
                        Scratch_img.setImageResource(Scratch_model.get(position).getOver_frm());
                        Scratch_img.setAlpha(0.3f);
                    }

                });
                break;
        }
    }

    /**
     * Fills 21 entries, the "none" pair first and then 20 numbered pairs, and binds them to
     * Filter_list; the item click listener reads getOver_frm from this list.
     */
    private void SetFilter() {
        filter_model = new ArrayList<>();
        filter_model.add(new Filter_Model(R.drawable.ic_panel_none, R.drawable.trans));

        filter_model.add(new Filter_Model(R.drawable.filter_thu_1, R.drawable.filter1));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_2, R.drawable.filter2));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_3, R.drawable.filter3));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_4, R.drawable.filter4));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_5, R.drawable.filter5));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_6, R.drawable.filter6));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_7, R.drawable.filter7));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_8, R.drawable.filter8));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_9, R.drawable.filter9));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_10, R.drawable.filter10));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_11, R.drawable.filter11));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_12, R.drawable.filter12));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_13, R.drawable.filter13));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_14, R.drawable.filter14));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_15, R.drawable.filter15));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_16, R.drawable.filter16));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_17, R.drawable.filter17));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_18, R.drawable.filter18));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_19, R.drawable.filter19));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_20, R.drawable.filter20));
        Filter_list.setAdapter(new Filter_Adapter(FirstShare_Activity.this, filter_model));

    }

    /**
     * Same layout as SetFilter: a "none" entry followed by 20 numbered scratch pairs, bound to
     * Scratch_list.
     */
    private void ScratchFilter() {
        Scratch_model = new ArrayList<>();
        Scratch_model.add(new Scratch_Model(R.drawable.ic_panel_none, R.drawable.trans));

        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu1, R.drawable.scratches1));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu2, R.drawable.scratches2));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu3, R.drawable.scratches3));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu4, R.drawable.scratches4));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu5, R.drawable.scratches5));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu6, R.drawable.scratches6));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu7, R.drawable.scratches7));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu8, R.drawable.scratches8));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu9, R.drawable.scratches9));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu10, R.drawable.scratches10));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu11, R.drawable.scratches11));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu12, R.drawable.scratches12));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu13, R.drawable.scratches13));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu14, R.drawable.scratches14));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu15, R.drawable.scratches15));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu16, R.drawable.scratches16));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu17, R.drawable.scratches17));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu18, R.drawable.scratches18));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu19, R.drawable.scratches19));
        Scratch_model.add(new Scratch_Model(R.drawable.scr_thu20, R.drawable.scratches20));


        Scratch_list.setAdapter(new Scratch_Adapter(FirstShare_Activity.this, Scratch_model));

    }

    /**
     * Writes the bitmap to <external storage>/<Glob.Edit_Folder_name>/<yyyyMMdd_HHmmss>.jpeg and
     * returns whether the write succeeded. Because the name has second resolution, two saves
     * within the same second target the same file.
     */
    private boolean saveImage(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File sdCard = Environment.getExternalStorageDirectory();
        String root = sdCard.getAbsolutePath();

        File my_dir = new File(root + "/" + Glob.Edit_Folder_name);
        // The result of mkdirs is not checked; if the folder is missing, opening the stream
        // throws, the catch block runs and false is returned.
        my_dir.mkdirs();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String currentDateandTime = formatter.format(new Date());
        String fname = currentDateandTime + ".jpeg";
        File file = new File(my_dir, fname);

        String savedFileUri = "file://" + root + "/" + Glob.Edit_Folder_name + "/" + fname;
        // Glob.shareuri is a plain path without a scheme, and it is set before the write, so it
        // holds this path even when saving then fails.
        Glob.shareuri = root + "/" + Glob.Edit_Folder_name + "/" + fname;
        Log.d("cache uri=", savedFileUri);
        try (OutputStream out = new FileOutputStream(file)) {

            // JPEG keeps no alpha channel, so any transparent areas of the captured frame are not
            // preserved. Quality 100 is the maximum. compress returns false when the write fails.
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
            // The try-with-resources block closes the stream again on exit.
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so gallery apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the view and all of its children into a new ARGB_8888 bitmap at the view's current
     * size, using 4 bytes per pixel; for example, 1080 x 1920 needs about 8.3 MB. The view must
     * already be laid out, because a zero width or height makes createBitmap throw.
     */
    private Bitmap getbitmap(View flmain) {

        Bitmap bitmap = Bitmap.createBitmap(flmain.getWidth(), flmain.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        flmain.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // stickerRequestCode is never assigned, so it keeps the int default 0 and matches the code
        // passed when the sticker picker was started. StickerAvtivity.sticker_picked and
        // sticker_image are static fields read from that activity, not taken from the result
        // Intent.
        if (requestCode == stickerRequestCode && StickerAvtivity.sticker_picked) {
            // A resource id of 0 is never valid, so 0 means no sticker was chosen and the decode
            // is skipped.
            if (StickerAvtivity.sticker_image != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), StickerAvtivity.sticker_image);
                initStickerBitmap(bitmap);
            }
        }
        if (requestCode == 200) {
            // Only a RESULT_OK return adds a text sticker; cancelling the text screen adds
            // nothing.
            if (resultCode == RESULT_OK) {
                addTextSticker();
            }
        }
    }

    /**
     * Wraps the static Act_TextEffect.finalBitmapText in a new StickerView, adds it to FLmain and
     * mViews, and makes it the sticker being edited. A failure in setBitmap is only logged, and
     * the sticker is still added.
     */
    public void addTextSticker() {
        final StickerView stickerView = new StickerView(this);
        try {
            stickerView.setBitmap(Act_TextEffect.finalBitmapText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Drops the sticker from both the list and the layout, so it no longer appears in
                // a later save.
                mViews.remove(stickerView);
                FLmain.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is non-null here because setCurrentEdit ran when this sticker was
                // added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Example: with mViews [A, B, C], onTop(A) finds position 0, removes A and appends
                // it, giving [B, C, A]; onTop(C) returns at once because C is already last.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });
        // Each sticker view fills the whole frame and is centred in it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        params.gravity = Gravity.CENTER;
        FLmain.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Same setup as addTextSticker, but the bitmap comes from a decoded drawable resource and
     * setBitmap is not wrapped in a try block.
     */
    private void initStickerBitmap(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                FLmain.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        params.gravity = Gravity.CENTER;
        FLmain.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Keeps a single sticker in edit mode: the previous one is switched off before the new one
     * becomes current.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Builds the interstitial with the ad unit id from string resources; onAdClosed requests a new
     * ad so a loaded one can be ready again.
     */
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
                loadAdmobAd();
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        // Sends a new ad request each time; it is called once at creation and again after each
        // close.
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial() {
        // Shows the ad only once it exists and has finished loading; otherwise the call does
        // nothing.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

}
