/*
 * Adapts a list of Filter_Model entries for an AdapterView, showing each entry's thumbnail
 * drawable, with the position used as both index and row id.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garnotix.magazinecover.photomaker.magazinemaker.R;

import java.util.ArrayList;

public class Filter_Adapter extends BaseAdapter{

    Context context;
    ArrayList<Filter_Model> overlay_models;
    public Filter_Adapter(Context context, ArrayList<Filter_Model> overlay_models)
    {
        this.context = context;
        this. overlay_models =  overlay_models;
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
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh item_filter row is inflated on every call instead of reusing the passed view.
        // Only the thumbnail id is shown; the frame id stays in the model.
        view = inflater.inflate(R.layout.item_filter, null);
        ImageView filter_image = view.findViewById(R.id.overlay_image);
        filter_image.setImageResource(overlay_models.get(i).getOver_thmb());
        return view;
    }
}
