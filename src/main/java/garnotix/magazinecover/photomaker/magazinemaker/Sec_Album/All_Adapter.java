package garnotix.magazinecover.photomaker.magazinemaker.Sec_Album;

import android.content.Context;

import garnotix.magazinecover.photomaker.magazinemaker.Album.MyCreationAudioConvertorAdapter;

import java.util.ArrayList;

/**
 * The grid of saved special covers: it shows each path like the magazine album does.
 */
public class All_Adapter extends MyCreationAudioConvertorAdapter {

    public All_Adapter(Context context, ArrayList<String> paths) {
        super(context, paths);
    }
}
