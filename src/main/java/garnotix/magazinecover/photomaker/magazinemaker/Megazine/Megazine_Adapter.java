/*
 * Feeds Megazine_Model items into the shared resource-id grid. It copies each model's thumbnail
 * id, in order, into the list that StickerAdapter1 shows.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Megazine;

import android.content.Context;

import garnotix.magazinecover.photomaker.magazinemaker.Adapter.StickerAdapter1;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each Megazine_Model, in list order.
 */
public class Megazine_Adapter extends StickerAdapter1 {

    public Megazine_Adapter(Context context, ArrayList<Megazine_Model> framemodel) {
        // The adapter gets its own empty list, so later changes to framemodel never reach the
        // grid.
        super(context, new ArrayList<Integer>());
        for (Megazine_Model model : framemodel) {
            add(model.getThumb());
        }
    }
}
