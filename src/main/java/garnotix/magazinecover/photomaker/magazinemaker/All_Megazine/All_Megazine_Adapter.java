/*
 * Feeds All_Magazine_Model items into the shared resource-id grid. It copies each model's
 * thumbnail id, in order, into the list that StickerAdapter1 shows.
 */
package garnotix.magazinecover.photomaker.magazinemaker.All_Megazine;

import android.content.Context;

import garnotix.magazinecover.photomaker.magazinemaker.Adapter.StickerAdapter1;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each All_Magazine_Model, in list order.
 */
public class All_Megazine_Adapter extends StickerAdapter1 {

    public All_Megazine_Adapter(Context context, ArrayList<All_Magazine_Model> framemodel) {
        // The adapter gets its own empty list, so later changes to framemodel never reach the
        // grid.
        super(context, new ArrayList<Integer>());
        for (All_Magazine_Model model : framemodel) {
            add(model.getThumb());
        }
    }
}
