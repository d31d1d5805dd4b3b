/*
 * Shows a grid of the images found in the edit folder on external storage, and opens a tapped
 * image full screen in a dialog. onCreateView clears the static IMAGE_GALLERY, refills it through
 * listAllImages, and attaches the adapter that shows it. The click handler then reads that same
 * list by grid position. The list, context, adapter and last tapped position are all static, so
 * they outlive any single fragment instance.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Album;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import garnotix.magazinecover.photomaker.magazinemaker.R;
import garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata.Glob;

import java.io.File;
import java.util.ArrayList;

public class Special_Megazine_Album extends Fragment
{
    /**
     * Shared static list of file paths. The adapter, the click handler and listAllImages all use
     * this one instance, so it is cleared and refilled on each onCreateView rather than replaced.
     */
    public static ArrayList<String> IMAGE_GALLERY = new ArrayList<>();
    public static Context context;
    public static MyCreationAudioConvertorAdapter galleryAdapter;

    private GridView lvMyCreation;
    /**
     * Index of the most recently tapped grid item, set on each click before the image is loaded.
     */
    public static int pos;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.craetion, container, false);
        // The static context comes from the parent container and is later cast to Activity for the
        // permission request, so that cast needs an Activity-backed container.
        context = container.getContext();
        this.lvMyCreation = rootView.findViewById(R.id.lvMyCreation);

        // The adapter is built before the list is cleared and filled, which still works because it
        // holds this same list object; paths added below are visible once it is attached.
        galleryAdapter = new MyCreationAudioConvertorAdapter(context, IMAGE_GALLERY);
        IMAGE_GALLERY.clear();
        listAllImages(new File(Environment.getExternalStorageDirectory().getPath()+ "/" + Glob.Edit_Folder_name + "/"));
        this.lvMyCreation.setAdapter(galleryAdapter);
        lvMyCreation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pos = position;
                // Each tap builds a new translucent dialog, sized to the full display width and
                // height measured from the activity's window.
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The feature request has to come before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                dialog.setContentView(R.layout.activity_full_screen_view);
                dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
                dialog.setCanceledOnTouchOutside(true);
                ImageView iv_image = dialog.findViewById(R.id.iv_image);
                // The position indexes IMAGE_GALLERY directly, since the adapter shows this same
                // list in the same order.
                iv_image.setImageURI(Uri.parse(IMAGE_GALLERY.get(pos)));
                dialog.show();
            }
        });

        return rootView;
    }

    /**
     * Walks the listing from last to first and adds qualifying paths to IMAGE_GALLERY. The
     * permission request does not block, so this pass only sees what is readable now. A null
     * listing leaves the list as it is.
     */
    private void listAllImages(File dir) {
        // The request uses request code 20, and the listing below runs whatever the answer turns
        // out to be.
        if (ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{READ_EXTERNAL_STORAGE}, 20);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            // Walks from the last entry down: for a listing [a.jpg, b.png, c.txt] the list ends up
            // as [b.png, a.jpg], and c.txt is left out for lacking an image extension.
            int i = files.length - 1;
            while (i >= 0) {
                String pathPhoto = files[i].toString();
                File image = new File(pathPhoto);
                Log.d("" + image.length(), "" + image.length());
                // Entries of 1024 bytes or less are only logged and skipped. length() is also 0
                // for a missing file and can be small for a directory, so those usually land here
                // too.
                if (image.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (image.toString().contains(".jpg") || image.toString().contains(".png") || image.toString().contains(".jpeg")) {
                    // The extension test is a case-sensitive substring match on the whole path, so
                    // a name ending in .JPG is not added, while a path containing .png anywhere
                    // is.
                    IMAGE_GALLERY.add(pathPhoto);
                }
                System.out.println(pathPhoto);
                i--;
            }
            return;
        }
        // Reached when listFiles returns null, for instance if the folder does not exist or cannot
        // be read; the grid then shows nothing, because onCreateView cleared the list first.
        System.out.println("Empty Folder");
    }
}
