package garnotix.magazinecover.photomaker.magazinemaker.Touch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontal, scrolling row of the filter and scratch panels. The platform's Gallery already
 * lays out an adapter's items in a row and reports item clicks.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
