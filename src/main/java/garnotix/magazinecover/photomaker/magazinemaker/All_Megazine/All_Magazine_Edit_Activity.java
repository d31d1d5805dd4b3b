package garnotix.magazinecover.photomaker.magazinemaker.All_Megazine;

import garnotix.magazinecover.photomaker.magazinemaker.Megazine.Megazine_Edit_Activity;

/**
 * The photo editor for the all-magazines grid. It works like Megazine_Edit_Activity and goes on to
 * the same decorate screen.
 */
public class All_Magazine_Edit_Activity extends Megazine_Edit_Activity {
}
