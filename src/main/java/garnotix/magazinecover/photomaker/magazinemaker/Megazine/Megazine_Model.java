package garnotix.magazinecover.photomaker.magazinemaker.Megazine;

/**
 * Holds two drawable resource ids. Select_Megazine passes a thumbnail as tsu and the matching
 * frame as frame.
 */
public class Megazine_Model {
    public int tsu, frame;

    public Megazine_Model(int tsu, int frame) {
        super();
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
