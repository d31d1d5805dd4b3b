package garnotix.magazinecover.photomaker.magazinemaker.Special_Cover;

import garnotix.magazinecover.photomaker.magazinemaker.Megazine.Megazine_Edit_Activity;

/**
 * The photo editor for special covers: as Megazine_Edit_Activity, but next opens
 * Special_Second_Activity.
 */
public class Special_Edit_Activity extends Megazine_Edit_Activity {

    @Override
    protected Class<?> nextScreen() {
        return Special_Second_Activity.class;
    }
}
