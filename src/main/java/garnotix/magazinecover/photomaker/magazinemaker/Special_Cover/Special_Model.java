package garnotix.magazinecover.photomaker.magazinemaker.Special_Cover;

/**
 * Pairs two drawable ids: thumb holds the thumbnail, frame the full frame image.
 */
public class Special_Model {

    public int frame;
    public int thumb;

    public Special_Model(int thumb, int frame) {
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
