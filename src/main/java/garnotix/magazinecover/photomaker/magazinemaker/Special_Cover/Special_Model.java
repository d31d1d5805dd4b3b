package garnotix.magazinecover.photomaker.magazinemaker.Special_Cover;

/**
 * Pairs two drawable ids: tsu holds the thumbnail, frame the full frame image.
 */
public class Special_Model {

    public int frame;
    public int tsu;

    public Special_Model(int tsu, int frame) {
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
