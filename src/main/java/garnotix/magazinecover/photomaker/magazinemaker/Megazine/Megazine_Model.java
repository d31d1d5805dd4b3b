package garnotix.magazinecover.photomaker.magazinemaker.Megazine;

/**
 * Holds two drawable resource ids. Select_Megazine passes a thumbnail as thumb and the matching
 * frame as frame.
 */
public class Megazine_Model {
    public int thumb, frame;

    public Megazine_Model(int thumb, int frame) {
        super();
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
