package garnotix.magazinecover.photomaker.magazinemaker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garnotix.magazinecover.photomaker.magazinemaker.R;

import java.util.ArrayList;

/**
 * Shows one drawable resource id per item, in list order. An item's id is its position.
 */
public class StickerAdapter1 extends BaseAdapter {

    Context context;
    protected ArrayList<Integer> images;

    public StickerAdapter1(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_filter, null);
        ImageView image = view.findViewById(R.id.overlay_image);
        image.setImageResource(images.get(i));
        return view;
    }
}
