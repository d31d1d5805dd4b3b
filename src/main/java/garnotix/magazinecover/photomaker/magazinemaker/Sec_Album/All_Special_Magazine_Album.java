/*
 * Lists saved images from a folder in external storage in a grid and opens a tapped one full
 * screen. onCreateView empties the static IMAGE_GALLERY, refills it by scanning the folder named
 * by Glob.Sec_Edit_Folder_name, then attaches the adapter, so each new view rescans from scratch.
 * The tapped position goes into the static pos, which the click handler then uses to look up the
 * path. The context, pos, adapter and list are static, so every instance of this fragment shares
 * them.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Sec_Album;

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

public class All_Special_Magazine_Album extends Fragment {

    public static Context context;
    private GridView lvMyCreation;
    public static int pos = 0;

    public static All_Adapter galleryAdapter;

    public static ArrayList<String> IMAGE_GALLERY = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_creation, container, false);
        // The context comes from the container and is later cast to Activity for the permission
        // request.
        context = container.getContext();

        lvMyCreation = view.findViewById(R.id.lvMyCreation);

        galleryAdapter = new All_Adapter(context, IMAGE_GALLERY);

        // Cleared so entries from an earlier view are not listed twice.
        IMAGE_GALLERY.clear();
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory().getPath() + "/" + Glob.Sec_Edit_Folder_name + "/");
        listAllImages(wallpaperDirectory);
        lvMyCreation.setAdapter(galleryAdapter);

        lvMyCreation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                // A translucent full-screen dialog sized to the display's pixel width and height
                // shows the image; tapping outside it closes it.
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
                dialog.setCanceledOnTouchOutside(true);
                ImageView iv_image = dialog.findViewById(R.id.iv_image);
                // The stored value is a plain file path, parsed as a Uri for setImageURI.
                iv_image.setImageURI(Uri.parse(IMAGE_GALLERY.get(pos)));
                dialog.show();
            }
        });

        return view;
    }


    /**
     * Adds to IMAGE_GALLERY the path of each file in dir larger than 1024 bytes whose path
     * contains .jpg, .png or .jpeg; prints Empty Folder when listFiles returns null, as for a
     * missing directory.
     */
    private void listAllImages(File dir) {
        // Asks for read access with request code 20 when it is denied; the scan below still runs
        // in the same call.
        if (ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{READ_EXTERNAL_STORAGE}, 20);
        }
        File[] listFile = dir.listFiles();
        if (listFile != null) {
            // Walks the array from last to first, so the grid shows files in the reverse of the
            // order listFiles returned.
            for (int i = listFile.length - 1; i >= 0; i--) {
                String pathPhoto = listFile[i].toString();
                File image = new File(pathPhoto);
                Log.d("" + image.length(), "" + image.length());
                // Files of 1024 bytes or less are skipped: an 800-byte a.png is left out while a
                // 5000-byte b.jpeg is added, and .jpeg needs its own check because it does not
                // contain .jpg.
                if (image.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (image.toString().contains(".jpg") || image.toString().contains(".png") || image.toString().contains(".jpeg")) {
                    IMAGE_GALLERY.add(pathPhoto);
                }
                System.out.println(pathPhoto);
            }
            return;
        }
        System.out.println("Empty Folder");
    }
}
