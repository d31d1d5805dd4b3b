package garnotix.magazinecover.photomaker.magazinemaker.Album;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import garnotix.magazinecover.photomaker.magazinemaker.R;

import java.util.ArrayList;

/**
 * Shows the saved image at each path of the list, in list order. It wraps the list itself, so
 * paths added later show too. An item's id is its position.
 */
public class MyCreationAudioConvertorAdapter extends ArrayAdapter<String> {

    public MyCreationAudioConvertorAdapter(Context context, ArrayList<String> paths) {
        super(context, R.layout.album_item, paths);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.album_item, null);
        ImageView image = view.findViewById(R.id.album_image);
        image.setImageURI(Uri.parse(getItem(i)));
        return view;
    }
}
