/*
 * Keeps a sticker's placement in one Matrix that maps bitmap pixels to view pixels, so hit tests,
 * drawing and gestures all go through it. placeIfSized sets the first placement once the view has
 * a size, and setBitmap keeps it across bitmap swaps. onTouchEvent edits it: a drag adds
 * translation, while a corner drag restarts from a snapshot in startMatrix and applies scale and
 * rotation about the centre. Subclasses supply the delete and select reactions through the two
 * abstract hooks and may draw extra content in bitmap coordinates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A bitmap placed over the picture with its own Matrix (position, scale, rotation). The view is
 * added MATCH_PARENT over the picture, so it takes only the touches that land on its sticker or,
 * in edit, on its two corner handles; any other ACTION_DOWN is refused and the parent passes it
 * to the view below.
 * <p>
 * In edit a border and two handles are drawn: delete at the top-left transformed corner and
 * scale/turn at the bottom-right one. Out of edit only the sticker itself is drawn, which is what
 * a capture of the container saves.
 */
public abstract class StickerView extends View {

    /** No gesture in progress. */
    public static final int MODE_NONE = 0;
    /** The finger moves the sticker. */
    public static final int MODE_DRAG = 1;
    /** The finger drags the bottom-right corner: scale and rotate about the centre. */
    public static final int MODE_SCALE_ROTATE = 2;

    public Bitmap bitmap;
    /** Maps bitmap coordinates to view coordinates. */
    public final Matrix matrix = new Matrix();
    /** Whether the border and handles are shown and the handles take touches. */
    public boolean inEdit;
    /** Set once the bitmap has been centred in a view with a size; from then on it is kept. */
    public boolean placed;
    /**
     * Set by ACTION_DOWN and read by the later MOVE and UP events of the same gesture.
     */
    public int mode = MODE_NONE;

    /** Handle radius in view pixels; touches count within HANDLE_HIT_FACTOR times this. */
    public final float handleRadius;
    /**
     * With a 36 px radius, a touch up to 45 px from the corner counts.
     */
    public static final float HANDLE_HIT_FACTOR = 1.25F;
    /** The shorter side of the sticker is not scaled down below this, in view pixels. */
    public final float minSize;

    /**
     * Last finger position, so each MOVE translates by the step since the previous event.
     */
    public float lastX;
    public float lastY;
    /** Scale/turn gesture start: centre, finger distance and angle from it, and the matrix then. */
    public float pivotX;
    public float pivotY;
    public float startDistance;
    public float startAngle;
    public final Matrix startMatrix = new Matrix();

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Scratch buffer returned by mapCorner; each call overwrites it, so callers read it before the
     * next call.
     */
    public final float[] point = new float[2];
    /**
     * Reused by isInSticker to map touches back to bitmap pixels without allocating.
     */
    public final Matrix inverse = new Matrix();
    public final Path borderPath = new Path();

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp with a 24 px floor: at density 1 the radius is 24 px; at density 3 it is 36 px and
        // minSize is 72 px.
        handleRadius = Math.max(24F, 12F * density);
        minSize = 2F * handleRadius;

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(2F, density));
        borderPaint.setColor(Color.DKGRAY);
        deletePaint.setStyle(Paint.Style.FILL);
        deletePaint.setColor(Color.RED);
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setColor(Color.BLUE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(Math.max(3F, 2F * density));
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setColor(Color.WHITE);
    }

    /**
     * Called for an ACTION_DOWN on the delete handle.
     */
    protected abstract void onDeleteTouched();

    /**
     * Called for an ACTION_DOWN inside the sticker, after the view is brought to front; the
     * subclass tells its listener.
     */
    protected abstract void onStickerTouched(MotionEvent event);

    /**
     * Draws on top of the bitmap, in bitmap coordinates (the canvas already has the matrix).
     */
    protected void drawContent(Canvas canvas) {
    }

    /**
     * A new bitmap keeps the current centre, rotation and on-screen width once placed; before
     * that it is centred as soon as the view has a size.
     */
    public void setBitmap(Bitmap newBitmap) {
        Bitmap old = bitmap;
        bitmap = newBitmap;
        if (newBitmap == null) {
            invalidate();
            return;
        }
        // Swapping once placed: an old 200 px wide bitmap at scale 1.5 is 300 px on screen, and a
        // new 100 px wide one gets scale 1.5 * 200 / 100 = 3.0, still 300 px wide.
        if (placed && old != null && old.getWidth() > 0 && newBitmap.getWidth() > 0) {
            float[] c = {old.getWidth() / 2F, old.getHeight() / 2F};
            matrix.mapPoints(c);
            float scale = currentScale() * old.getWidth() / newBitmap.getWidth();
            float degrees = currentRotation();
            // The matrix is rebuilt from scale and rotation alone, then shifted so the new centre
            // lands where the old centre was.
            matrix.setScale(scale, scale);
            matrix.postRotate(degrees);
            float[] nc = {newBitmap.getWidth() / 2F, newBitmap.getHeight() / 2F};
            matrix.mapPoints(nc);
            matrix.postTranslate(c[0] - nc[0], c[1] - nc[1]);
        } else {
            // Without a prior placement the new bitmap starts over; if the view has no size yet,
            // onSizeChanged or onDraw places it later.
            placed = false;
            placeIfSized();
        }
        invalidate();
    }

    /** Same visible state as the subclasses' InEdit setters; used on select and deselect. */
    public void setActive(boolean active) {
        setInEdit(active);
    }

    protected boolean setInEdit(boolean edit) {
        inEdit = edit;
        // Leaving edit ends any gesture, so a later MOVE no longer changes the matrix.
        if (!edit) {
            mode = MODE_NONE;
        }
        invalidate();
        return inEdit;
    }

    /**
     * Centres the bitmap, its width half the view's (not taller than the view).
     */
    protected final void placeIfSized() {
        int w = getWidth();
        int h = getHeight();
        if (placed || bitmap == null || w <= 0 || h <= 0
                || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        // A 1000x800 view and a 400x600 bitmap give scale 500 / 400 = 1.25, and the height of 750
        // fits; a 400x1000 bitmap would be 1250 tall, so its scale drops to 800 / 1000 = 0.8.
        float scale = (w / 2F) / bitmap.getWidth();
        if (bitmap.getHeight() * scale > h) {
            scale = (float) h / bitmap.getHeight();
        }
        matrix.setScale(scale, scale);
        // Centring offsets for the first case: (1000 - 500) / 2 = 250 and (800 - 750) / 2 = 25.
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2F,
                (h - bitmap.getHeight() * scale) / 2F);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfSized();
    }

    /** Length of the bitmap's unit x vector on screen. */
    public final float currentScale() {
        // mapVectors ignores translation, so only scale and rotation affect the result.
        float[] v = {1F, 0F};
        matrix.mapVectors(v);
        return (float) Math.hypot(v[0], v[1]);
    }

    /** Rotation of the bitmap on screen, in degrees. */
    public final float currentRotation() {
        float[] v = {1F, 0F};
        matrix.mapVectors(v);
        return (float) Math.toDegrees(Math.atan2(v[1], v[0]));
    }

    /** Maps a bitmap point to view coordinates, into {@link #point}. */
    protected final float[] mapCorner(float bx, float by) {
        point[0] = bx;
        point[1] = by;
        matrix.mapPoints(point);
        return point;
    }

    protected final boolean isOnCorner(float bx, float by, float x, float y) {
        float[] p = mapCorner(bx, by);
        // The hit area is a circle around the transformed corner, so it follows the sticker when
        // it is turned.
        return Math.hypot(x - p[0], y - p[1]) <= handleRadius * HANDLE_HIT_FACTOR;
    }

    /** Whether a view point lies on the transformed bitmap rectangle. */
    public final boolean isInSticker(float x, float y) {
        // A matrix that cannot be inverted, such as one scaled to zero, has no area to hit.
        if (bitmap == null || !matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0F && p[1] >= 0F && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with no mode; returning false from DOWN gives up the whole
                // gesture, so its later events go elsewhere.
                mode = MODE_NONE;
                if (bitmap == null || !placed) {
                    return false;
                }
                // Delete is tested before the scale handle and the body, so where they overlap on
                // a tiny sticker the delete wins; its mode stays NONE, so the rest of that gesture
                // returns false.
                if (inEdit && isOnCorner(0F, 0F, x, y)) {
                    onDeleteTouched();
                    return true;
                }
                if (inEdit && isOnCorner(bitmap.getWidth(), bitmap.getHeight(), x, y)) {
                    startScaleRotate(x, y);
                    // Stops ancestors from intercepting the rest of this gesture, which could
                    // otherwise take over the corner drag.
                    disallowIntercept();
                    return true;
                }
                if (isInSticker(x, y)) {
                    lastX = x;
                    lastY = y;
                    disallowIntercept();
                    // Raised within its parent, so this sticker draws above its siblings and is
                    // hit first from now on.
                    bringToFront();
                    onStickerTouched(event);
                    // After the listener: selecting takes the previous sticker (maybe this one)
                    // out of edit, which resets its mode.
                    mode = MODE_DRAG;
                    invalidate();
                    return true;
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                }
                if (mode == MODE_SCALE_ROTATE) {
                    scaleRotateTo(x, y);
                    invalidate();
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == MODE_NONE) {
                    return false;
                }
                mode = MODE_NONE;
                invalidate();
                return true;

            default:
                return mode != MODE_NONE;
        }
    }

    protected final void disallowIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    protected final void startScaleRotate(float x, float y) {
        mode = MODE_SCALE_ROTATE;
        float[] c = mapCorner(bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
        pivotX = c[0];
        pivotY = c[1];
        // A floor of 1 px keeps the ratio in scaleRotateTo finite when the finger starts on the
        // centre.
        startDistance = Math.max(1F, (float) Math.hypot(x - pivotX, y - pivotY));
        startAngle = (float) Math.toDegrees(Math.atan2(y - pivotY, x - pivotX));
        // Snapshot, so each MOVE rebuilds from the start instead of compounding small steps.
        startMatrix.set(matrix);
    }

    /**
     * Scales by the finger's distance from the centre relative to the start, and turns by the
     * change of its angle; the shorter side does not go below minSize unless it started there.
     */
    protected final void scaleRotateTo(float x, float y) {
        float distance = (float) Math.hypot(x - pivotX, y - pivotY);
        float ratio = distance / startDistance;
        matrix.set(startMatrix);
        // Read after resetting to startMatrix, so this is the short side at gesture start. A
        // 200x100 bitmap at scale 1 gives 100 px and minRatio 72 / 100 = 0.72, so a ratio of 0.5
        // is raised to 0.72, leaving a 72 px short side.
        float startShort = Math.min(bitmap.getWidth(), bitmap.getHeight()) * currentScale();
        // If the short side already began under minSize, minRatio is 1, so the sticker can grow
        // but not shrink further.
        float minRatio = startShort > 0F ? Math.min(1F, minSize / startShort) : 1F;
        if (ratio < minRatio) {
            ratio = minRatio;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - pivotY, x - pivotX));
        matrix.postScale(ratio, ratio, pivotX, pivotY);
        // The angle difference may jump by 360 when the finger crosses the line to the left of the
        // centre, which gives the same turn.
        matrix.postRotate(angle - startAngle, pivotX, pivotY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Catches a bitmap that is still unplaced once the view has a size.
        if (!placed) {
            placeIfSized();
        }
        if (bitmap == null || !placed) {
            return;
        }
        int save = canvas.save();
        // The matrix applies only between save and restore, so the frame below is drawn in view
        // pixels and its stroke and handles keep their size at any zoom.
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0F, 0F, bitmapPaint);
        drawContent(canvas);
        canvas.restoreToCount(save);

        if (inEdit) {
            drawFrame(canvas);
        }
    }

    /** Border around the transformed rectangle, a red X circle top-left, a blue circle bottom-right. */
    protected final void drawFrame(Canvas canvas) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Corners in order top-left, top-right, bottom-right, bottom-left; entries 0-1 and 4-5 are
        // the same points the touch code tests for delete and scale.
        float[] corners = {0F, 0F, w, 0F, w, h, 0F, h};
        matrix.mapPoints(corners);
        borderPath.reset();
        borderPath.moveTo(corners[0], corners[1]);
        borderPath.lineTo(corners[2], corners[3]);
        borderPath.lineTo(corners[4], corners[5]);
        borderPath.lineTo(corners[6], corners[7]);
        borderPath.close();
        canvas.drawPath(borderPath, borderPaint);

        float dx = corners[0];
        float dy = corners[1];
        canvas.drawCircle(dx, dy, handleRadius, deletePaint);
        float arm = handleRadius * 0.4F;
        canvas.drawLine(dx - arm, dy - arm, dx + arm, dy + arm, markPaint);
        canvas.drawLine(dx - arm, dy + arm, dx + arm, dy - arm, markPaint);

        canvas.drawCircle(corners[4], corners[5], handleRadius, scalePaint);
    }
}
