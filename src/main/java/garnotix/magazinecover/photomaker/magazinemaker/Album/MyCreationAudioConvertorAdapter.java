package garnotix.magazinecover.photomaker.magazinemaker.Album;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garnotix.magazinecover.photomaker.magazinemaker.R;

import java.util.ArrayList;

/**
 * Shows the saved image at each path of the list, in list order. An item's id is its position.
 */
public class MyCreationAudioConvertorAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> paths;

    public MyCreationAudioConvertorAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.album_item, null);
        ImageView image = view.findViewById(R.id.album_image);
        image.setImageURI(Uri.parse(paths.get(i)));
        return view;
    }
}
