/*
 * Holds a thumbnail id and a frame id; the constructor takes the thumbnail first, then the frame,
 * the reverse of the field order.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Scratch;

public class Scratch_Model {

    int over_frm;
    int over_thmb;


    public Scratch_Model(int over_thmb, int over_frm) {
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
