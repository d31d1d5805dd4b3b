/*
 * Backs a row or grid of drawable resource ids. For each position it inflates item_filter and sets
 * that view's overlay_image to the id stored at that position.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import garnotix.magazinecover.photomaker.magazinemaker.R;

import java.util.ArrayList;

/**
 * Shows one drawable resource id per item, in list order. An item's id is its position.
 */
public class StickerAdapter1 extends ArrayAdapter<Integer> {

    public StickerAdapter1(Context context, ArrayList<Integer> images) {
        super(context, R.layout.item_filter, images);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_filter, null);
        ImageView image = view.findViewById(R.id.overlay_image);
        // The Integer from getItem is unboxed into the resource id, so every entry in the list
        // must be non-null.
        image.setImageResource(getItem(i));
        return view;
    }
}
