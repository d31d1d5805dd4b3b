/*
 * Lets the user finish a cover: it shows the bitmap held in Glob, sets filter and scratch overlay
 * images with adjustable alpha, adds picture and text stickers, and then flattens FLmain into a
 * JPEG. onClick is the hub. Most buttons hide the overlay panels and take the current sticker out
 * of edit mode before acting; the overlay buttons rebuild their lists and rebind their seek bars,
 * and the text and sticker buttons start other activities whose results return through
 * onActivityResult. Each sticker is both a child of FLmain and an entry in mViews, and
 * mCurrentView marks the one in edit mode. Saving captures FLmain, writes it to external storage,
 * records the path in Glob and opens Share_Second.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Special_Cover;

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

import garnotix.magazinecover.photomaker.magazinemaker.Activity.StickerAvtivity;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Special_Second_Activity extends AppCompatActivity implements View.OnClickListener {

    ImageView gallery_img;
    /**
     * Container that is captured on save and that receives every sticker view, so anything outside
     * it is left out of the saved image.
     */
    FrameLayout FLmain;
    /**
     * Overlay whose image comes from the picked Filter_Model entry and whose alpha is driven by
     * Filter_Seekbar.
     */
    ImageView filter_img;
    SeekBar Filter_Seekbar;
    HorizontalListView Filter_list;

    /**
     * Rebuilt by SetFilter on each filter button click; list positions from Filter_list index
     * straight into it.
     */
    ArrayList<Filter_Model> filter_model;
    LinearLayout scratch;
    SeekBar Scratch_Seekbar;
    /**
     * Works like filter_img, but is fed from Scratch_model and Scratch_Seekbar.
     */
    ImageView Scratch_img;
    HorizontalListView Scratch_list;
    ArrayList<Scratch_Model> Scratch_model;
    /**
     * Panel holding the filter controls; the filter button toggles it, and every other button
     * hides it.
     */
    LinearLayout both;

    /**
     * Request code for the sticker picker; onActivityResult compares against it. Nothing in this
     * class assigns it, so it keeps the int default of zero.
     */
    int stickerRequestCode;
    private InterstitialAd mInterstitialAdMob;
    /**
     * The sticker currently in edit mode, or null before the first sticker is added.
     * setCurrentEdit and removeBorder read it.
     */
    public StickerView mCurrentView;
    /**
     * Stickers in the order they were added. onTop moves an entry to the end, and onDeleteClick
     * removes it.
     */
    public ArrayList<View> mViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_second_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad must be created before loadAdmobAd runs, because that method calls loadAd on this
        // field.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        onBind();
    }

    private void onBind() {

        gallery_img = findViewById(R.id.gallery_img);
        // Glob.finalBitmap must be set by an earlier screen; this activity only displays it.
        gallery_img.setImageBitmap(Glob.finalBitmap);

        FLmain = findViewById(R.id.FLmain);
        FLmain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the background takes the current sticker out of edit mode. Returning
                // false leaves the event unconsumed, so normal touch handling still runs.
                onTouch.removeBorder();
                return false;
            }
        });

        both = findViewById(R.id.both);

        //For Filter
        filter_img = findViewById(R.id.filter_img);
        Filter_Seekbar = findViewById(R.id.Filter_Seekbar);
        Filter_list = findViewById(R.id.Filter_list);

        //For Scratch
        scratch = findViewById(R.id.scratch);
        Scratch_Seekbar = findViewById(R.id.Scratch_Seekbar);
        Scratch_img = findViewById(R.id.Scratch_img);
        Scratch_list = findViewById(R.id.Scratch_list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ic_back:
                onTouch.removeBorder();
                // Both panels are hidden before finish so no overlay controls stay visible while
                // the activity closes.
                scratch.setVisibility(View.GONE);
                both.setVisibility(View.GONE);
                finish();
                break;

            case R.id.save_button:
                // The border is cleared and the panels are hidden before the capture, so the
                // current sticker is out of edit mode when FLmain is drawn.
                onTouch.removeBorder();
                scratch.setVisibility(View.GONE);
                both.setVisibility(View.GONE);
                Glob.bmpFinalSave2 = getbitmap(FLmain);
                // On failure the user gets a toast and stays here; Share_Second opens only after
                // the JPEG has been written.
                if (!saveImage(Glob.bmpFinalSave2)) {
                    Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_LONG).show();
                    break;
                }
                startActivity(new Intent(this, Share_Second.class));
                break;

            case R.id.filter_btn:
                onTouch.removeBorder();
                scratch.setVisibility(View.GONE);
                // Toggles the filter panel, while the scratch panel is always closed, so at most
                // one of the two panels is open.
                if (both.getVisibility() == View.VISIBLE) {
                    both.setVisibility(View.GONE);
                } else {
                    both.setVisibility(View.VISIBLE);
                }
                // Builds a fresh model list and adapter on every click, so list positions always
                // match the current filter_model.
                SetFilter();

                // This runs before the new listener is attached, so the listener set just below
                // does not see this change.
                Filter_Seekbar.setProgress(30);
                Filter_Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Progress maps linearly to alpha: 30 gives 30/250 = 0.12, and a progress
                        // of 250 would give full opacity.
                        filter_img.setAlpha(i / 250.0f);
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
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Position 0 is the "none" entry, whose overlay is the trans drawable, so
                        // picking it clears the visible filter.
                        filter_img.setImageResource(filter_model.get(position).getOver_frm());
                        // A new pick starts at alpha 0.3, which matches a seek bar progress of 75
                        // under the i/250 mapping, while the bar itself is left unchanged.
                        filter_img.setAlpha(0.3f);
                    }
                });
                break;

            case R.id.scratch_btn:
                onTouch.removeBorder();
                both.setVisibility(View.GONE);
                // Mirror of the filter toggle: the filter panel is always hidden and the scratch
                // panel flips between shown and gone.
                if (scratch.getVisibility() == View.VISIBLE) {
                    scratch.setVisibility(View.GONE);
                } else {
                    scratch.setVisibility(View.VISIBLE);
                }
                ScratchFilter();

                Scratch_Seekbar.setProgress(30);
                Scratch_Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Uses the same i/250 mapping as the filter bar, so a progress of 30 gives
                        // alpha 0.12.
                        Scratch_img.setAlpha(i / 250.0f);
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
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Scratch_img.setImageResource(Scratch_model.get(position).getOver_frm());
                        Scratch_img.setAlpha(0.3f);
                    }
                });
                break;

            case R.id.Text_btn:
                onTouch.removeBorder();
                scratch.setVisibility(View.GONE);
                both.setVisibility(View.GONE);
                // Request code 200 is the one onActivityResult checks before it reads the text
                // bitmap that Act_TextEffect leaves in a static field.
                startActivityForResult(new Intent(this, Act_TextEffect.class), 200);
                break;

            case R.id.Sticker:
                onTouch.removeBorder();
                scratch.setVisibility(View.GONE);
                both.setVisibility(View.GONE);
                // The picker reports its choice through static fields on StickerAvtivity rather
                // than through the result Intent.
                startActivityForResult(new Intent(getApplicationContext(), StickerAvtivity.class), stickerRequestCode);
                break;
        }
    }

    /**
     * Twenty one entries. Index 0 pairs a "none" thumbnail with the trans overlay, and index n
     * pairs filter_thu_n with filter_n for n from 1 to 20.
     */
    private void SetFilter() {
        filter_model = new ArrayList<>();
        filter_model.add(new Filter_Model(R.drawable.ic_panel_none, R.drawable.trans));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_1, R.drawable.filter_1));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_2, R.drawable.filter_2));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_3, R.drawable.filter_3));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_4, R.drawable.filter_4));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_5, R.drawable.filter_5));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_6, R.drawable.filter_6));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_7, R.drawable.filter_7));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_8, R.drawable.filter_8));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_9, R.drawable.filter_9));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_10, R.drawable.filter_10));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_11, R.drawable.filter_11));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_12, R.drawable.filter_12));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_13, R.drawable.filter_13));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_14, R.drawable.filter_14));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_15, R.drawable.filter_15));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_16, R.drawable.filter_16));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_17, R.drawable.filter_17));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_18, R.drawable.filter_18));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_19, R.drawable.filter_19));
        filter_model.add(new Filter_Model(R.drawable.filter_thu_20, R.drawable.filter_20));

        Filter_list.setAdapter(new Filter_Adapter(this, filter_model));

    }

    /**
     * Same layout as SetFilter: index 0 is the "none" entry and index n pairs scr_thu n with
     * scratches n.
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

        Scratch_list.setAdapter(new Scratch_Adapter(this, Scratch_model));
    }

    private boolean saveImage(Bitmap finalBitmap) {

        Log.v("TAG", "saveImageInCache is called");
        // The file lands in a folder named by Glob.Sec_Edit_Folder_name under the external storage
        // root; mkdirs creates any missing parents and does nothing when the folder already
        // exists.
        File sdCard = Environment.getExternalStorageDirectory();
        File f = new File(sdCard.getAbsolutePath() + "/" + Glob.Sec_Edit_Folder_name);
        f.mkdirs();

        // The name has the form yyyyMMdd_HHmmss.jpeg in the device's local time, so two saves
        // within the same second map to the same file and the second overwrites the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fname = timeStamp + ".jpeg";
        File file = new File(f, fname);
        String savedFileUri = "file://" + sdCard.getAbsolutePath() + "/" + Glob.Sec_Edit_Folder_name + "/" + fname;

        Glob.shareuri1 = sdCard.getAbsolutePath() + "/" + Glob.Sec_Edit_Folder_name + "/" + fname;
        Log.d("cache uri=", savedFileUri);
        // try-with-resources closes the stream on every exit, including the early return and any
        // exception.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG has no alpha channel, so transparent areas of the capture are not kept. 100 is
            // the highest quality setting. compress returns false when the write fails.
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so it shows up in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private Bitmap getbitmap(View v) {
        // Uses the view's current laid-out size; before layout, width or height is zero and
        // createBitmap throws IllegalArgumentException. ARGB_8888 keeps transparency until the
        // JPEG step drops it.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // draw renders the view and all its children, so stickers and overlays inside FLmain are
        // flattened into the bitmap.
        v.draw(canvas);
        return returnedBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked here, so this branch also runs on cancel. sticker_picked and
        // sticker_image alone decide whether a sticker is added.
        if (requestCode == stickerRequestCode) {

            if (StickerAvtivity.sticker_picked) {
                // A value of zero is treated as no picked resource and adds nothing.
                if (StickerAvtivity.sticker_image != 0) {
                    initStickerBitmap(BitmapFactory.decodeResource(getResources(), StickerAvtivity.sticker_image));
                }
            }

        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            addTextSticker();
        }
    }

    /**
     * Wraps the text bitmap from Act_TextEffect in a new StickerView, adds it full size and
     * centered in FLmain, and puts it in edit mode.
     */
    public void addTextSticker() {
        final StickerView stickerView = new StickerView(this);

        try {
            // If setBitmap throws, the stack trace is printed and the sticker view is still added
            // to FLmain.
            stickerView.setBitmap(Act_TextEffect.finalBitmapText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stickerView.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onDeleteClick() {
                // Removing from both mViews and FLmain keeps the list and the visible children in
                // step.
                mViews.remove(stickerView);
                FLmain.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Exactly one sticker stays in edit mode: the old one is switched off before the
                // tapped one is switched on.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews. For example, with stickers [A, B, C],
                // onTop(A) gives [B, C, A], and onTop(C) returns early because C is already last.
                // Only mViews is reordered here.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        FLmain.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    //For Sticker
    private void initStickerBitmap(final Bitmap bitmap) {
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
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        FLmain.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Clears edit mode on the previous sticker, if any, then makes the given sticker current and
     * puts it in edit mode, so a newly added sticker is always the one being edited.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Shared by the touch listener and by every onClick branch to take the current sticker out of
     * edit mode; it does nothing before the first sticker exists.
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
     * Builds the interstitial with the ad unit id from resources. The listener only acts on close.
     */
    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Starts loading a fresh ad as soon as one is closed, so that another is ready for
                // the next show.
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {
            }
        });

        return interstitialAd;
    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial() {
        // Shows the ad only once it has finished loading; otherwise the call does nothing.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
