package garnotix.magazinecover.photomaker.magazinemaker.All_Megazine;

/**
 * Pairs two drawable resource ids: thumb and frame. frame is the value copied into Glob.img on
 * selection.
 */
public class All_Magazine_Model {
    public int thumb, frame;

    public All_Magazine_Model(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }

    public int getThumb() {
        return thumb;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }
}
