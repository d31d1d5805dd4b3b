/*
 * Holds two drawable resource ids for one filter: the thumbnail that Filter_Adapter shows and a
 * frame id. Both can be changed after construction.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Filter;

public class Filter_Model {

    int over_thmb;
    int over_frm;

    public Filter_Model(int over_thmb, int over_frm) {
        this.over_thmb = over_thmb;
        this.over_frm = over_frm;
    }

    public int getOver_thmb() {
        return over_thmb;
    }

    public void setOver_thmb(int over_thmb) {
        this.over_thmb = over_thmb;
    }

    public int getOver_frm() {
        return over_frm;
    }

    public void setOver_frm(int over_frm) {
        this.over_frm = over_frm;
    }
}
