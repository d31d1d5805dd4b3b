/*
 * Feeds a grid with one image cell per Scratch_Model, showing only its thumbnail id. getCount and
 * getItem read the list passed to the constructor, so positions index straight into it.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Scratch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garnotix.magazinecover.photomaker.magazinemaker.R;

import java.util.ArrayList;

public class Scratch_Adapter extends BaseAdapter {

    Context context;
    ArrayList<Scratch_Model> overlay_models;

    public Scratch_Adapter(Context context, ArrayList<Scratch_Model> overlay_models) {
        this.context = context;
        this.overlay_models = overlay_models;
    }

    @Override
    public int getCount() {
        return overlay_models.size();
    }

    @Override
    public Object getItem(int i) {
        return overlay_models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new item_filter view and sets its overlay_image from the entry's
        // thumbnail id; the frame id goes unused in this adapter.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        grid = inflater.inflate(R.layout.item_filter, null);

        ImageView frame = grid.findViewById(R.id.overlay_image);

        frame.setImageResource(overlay_models.get(i).getOver_thmb());

        return grid;
    }
}
