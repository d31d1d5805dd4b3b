package garnotix.magazinecover.photomaker.magazinemaker.Touch;

/**
 * Called when a touch lands on the cover outside every sticker.
 */
public interface OnTouch {
    void removeBorder();
}
