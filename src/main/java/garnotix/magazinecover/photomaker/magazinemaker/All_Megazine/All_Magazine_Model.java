package garnotix.magazinecover.photomaker.magazinemaker.All_Megazine;

/**
 * Pairs two drawable resource ids: tsu and frame. frame is the value copied into Glob.img on
 * selection.
 */
public class All_Magazine_Model {
    public int tsu, frame;

    public All_Magazine_Model(int tsu, int frame) {
        this.tsu = tsu;
        this.frame = frame;
    }

    public int getTsu() {
        return tsu;
    }

    public void setTsu(int tsu) {
        this.tsu = tsu;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }
}
