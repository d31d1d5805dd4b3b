package garnotix.magazinecover.photomaker.magazinemaker.Scratch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garnotix.magazinecover.photomaker.magazinemaker.R;

import java.util.ArrayList;

/**
 * Grid adapter that shows each Scratch_Model's thumbnail. The item id is simply the position.
 */
public class Scratch_Adapter extends BaseAdapter {

    Context context;
    ArrayList<Scratch_Model> test;

    public Scratch_Adapter(Context context, ArrayList<Scratch_Model> test) {
        this.context = context;
        this.test = test;
    }

    @Override
    public int getCount() {
        return test.size();
    }

    @Override
    public Object getItem(int i) {
        return test.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // Every call inflates a fresh item_filter view, and the passed-in view is not reused.
        grid = inflater.inflate(R.layout.item_filter, null);

        ImageView frame = grid.findViewById(R.id.overlay_image);

        frame.setImageResource(test.get(i).getOver_thmb());

        return grid;
    }
}
