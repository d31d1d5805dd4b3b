/*
 * Lets one bitmap be moved, scaled and rotated through a single Matrix that maps bitmap pixels to
 * view coordinates. place() sets the first transform once both a bitmap and a width exist.
 * points() maps the corners and centre, which onDraw and onTouchEvent share. onTouchEvent chooses
 * a gesture on ACTION_DOWN, then on each move post-applies only the change since the previous
 * event. Drags translate the matrix; the handle scales and rotates it about the mapped centre, so
 * the centre stays put. The listener is told about delete taps and about touches that select the
 * sticker.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker on the cover. The view fills the cover frame and draws its bitmap, centred at first,
 * through a matrix. In edit mode it draws a border, a delete icon on the top-left corner and a
 * resize/rotate handle on the bottom-right one. A touch that misses the sticker and its icons is
 * not consumed, so it reaches the stickers below and the frame's own listener.
 */
public class StickerView extends View {

    /**
     * Called from onTouchEvent. onDeleteClick fires when the top-left icon is hit in edit mode.
     * onEdit and then onTop fire when the sticker body is hit.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * The gesture chosen on ACTION_DOWN. It stays in force until ACTION_UP or ACTION_CANCEL resets
     * it to NONE.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM_ROTATE = 2;

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Set once the first transform has been applied, so later size changes keep the user's
     * placement. setBitmap clears it so a new bitmap is centred again.
     */
    private boolean placed;
    private boolean isInEdit;
    private OperationListener operationListener;

    private final float radius;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mode = NONE;
    /**
     * Finger position, plus its distance and angle from the sticker centre, at the previous event.
     * Each move applies only the difference from these.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Hit and draw radius of both icons: 12dp, which is 36 px at density 3.
        radius = 12 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        deletePaint.setColor(Color.RED);
        handlePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        placed = false;
        // Applies the transform now if the view already has a width. Otherwise onSizeChanged
        // applies it after layout.
        place();
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /**
     * Centres the bitmap once the view has a size, shrunk to at most half the view's width.
     */
    private void place() {
        // Centring needs the view's width, so this waits for layout. It also does nothing without
        // a bitmap or once a placement exists.
        if (placed || mBitmap == null || getWidth() == 0) {
            return;
        }
        // The scale only shrinks a bitmap. A 400-wide bitmap in a 600-wide view gets 300 / 400 =
        // 0.75, while a 200-wide one stays at 1.
        float scale = Math.min(1f, getWidth() / 2f / mBitmap.getWidth());
        matrix.setScale(scale, scale);
        // The translation is applied after scaling, so the scaled size is what gets centred. In
        // the 0.75 example the x offset is (600 - 300) / 2 = 150.
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f,
                (getHeight() - mBitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    /**
     * The bitmap's corners on screen: top-left, top-right, bottom-right, bottom-left, then its
     * centre, as x, y pairs.
     */
    private float[] points() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        // The order is relied on elsewhere. onDraw walks indices 0 to 7 as a closed ring, the
        // delete icon uses 0 and 1, the handle uses 4 and 5, and gestures pivot on the centre at 8
        // and 9.
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, bitmapPaint);
        if (isInEdit) {
            float[] p = points();
            // (i + 2) % 8 wraps the last side from bottom-left back to top-left, closing the
            // outline.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(p[0], p[1], radius, deletePaint);
            float r = radius / 2;
            // Two crossing strokes of half the radius draw an X inside the delete circle.
            canvas.drawLine(p[0] - r, p[1] - r, p[0] + r, p[1] + r, borderPaint);
            canvas.drawLine(p[0] - r, p[1] + r, p[0] + r, p[1] - r, borderPaint);
            canvas.drawCircle(p[4], p[5], radius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no bitmap the touch is not consumed and falls through to whatever lies below.
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        // Mapped before this event changes anything, so each move measures from the centre as it
        // stands.
        float[] p = points();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete icon is tested before the body, so where the two overlap a tap
                // deletes rather than drags. Outside edit mode neither icon responds.
                if (isInEdit && Math.hypot(x - p[0], y - p[1]) <= radius) {
                    mode = NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    // Returns before the last-known values are recorded. Any later moves in this
                    // gesture run in mode NONE and change nothing.
                    return true;
                }
                if (isInEdit && Math.hypot(x - p[4], y - p[5]) <= radius) {
                    mode = ZOOM_ROTATE;
                } else if (onSticker(x, y)) {
                    mode = DRAG;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                        operationListener.onTop(this);
                    }
                } else {
                    // Declining ACTION_DOWN also means the rest of this gesture is never delivered
                    // to this view.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Moves by the finger's change since the previous event.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ZOOM_ROTATE) {
                    float distance = (float) Math.hypot(x - p[8], y - p[9]);
                    // Scales by the ratio of distances from the centre: moving from 100 to 150 px
                    // away scales by 1.5. The guard skips the division when the handle was grabbed
                    // exactly on the centre.
                    if (lastDistance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, p[8], p[9]);
                    }
                    // Turns by the change in angle around the centre, for example 30 to 45 degrees
                    // turns 15. When atan2 wraps, 179 to -179 gives -358, which is the same turn
                    // as +2.
                    matrix.postRotate(angle(x, y, p) - lastAngle, p[8], p[9]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture. The next ACTION_DOWN records the last-known values again.
                mode = NONE;
                return true;
        }
        lastX = x;
        lastY = y;
        // Scaling and rotating about the centre leave it in place, so the next move compares
        // against the same pivot.
        lastDistance = (float) Math.hypot(x - p[8], y - p[9]);
        lastAngle = angle(x, y, p);
        return true;
    }

    private static float angle(float x, float y, float[] p) {
        // The angle in degrees. Because y grows downward, a positive change means clockwise on
        // screen, matching postRotate.
        return (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
    }

    private boolean onSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap pixels, where the sticker is simply 0 to width by 0 to
        // height.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] < mBitmap.getWidth() && point[1] >= 0 && point[1] < mBitmap.getHeight();
    }
}
