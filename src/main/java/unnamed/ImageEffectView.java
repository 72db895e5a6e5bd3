/*
 * Holds one bitmap and one Paint for the preview: setFilterProgress swaps the bitmap,
 * setBrightProgress swaps the paint's colour filter, and both then invalidate so onDraw repaints.
 * The two settings live in separate places, which is why either can change alone. onMeasure lets
 * the parent decide the size, and onDraw scales the bitmap to it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Preview of the photo in the picture area. Draws the current (possibly filtered) bitmap stretched
 * over its whole bounds, with the brightness offset applied while drawing, so changing the filter
 * keeps the brightness and changing the brightness keeps the filter.
 */
public class ImageEffectView extends View {
    /** The picture drawn: the photo first, then the last bitmap passed to setFilterProgress. */
    public Bitmap bitmap;
    /** Offset added to R, G and B when drawing; 0 draws the bitmap unchanged. */
    public int brightness;
    /**
     * Anti-aliasing and bitmap filtering smooth the stretch from bitmap size to view size.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** Reused destination rect, set to the view's size on every draw. */
    public Rect destRect = new Rect();

    public ImageEffectView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    /**
     * Sets the brightness offset: p from -255 (black) to +145 is added to each colour channel.
     */
    public void setBrightProgress(int p) {
        brightness = p;
        // Zero clears the filter instead of installing an identity matrix. Otherwise each channel
        // gets p added and is clamped: with p = 40, red 200 becomes 240 and red 230 becomes 255.
        if (p == 0) {
            paint.setColorFilter(null);
        } else {
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    1, 0, 0, 0, p,
                    0, 1, 0, 0, p,
                    0, 0, 1, 0, p,
                    0, 0, 0, 1, 0})));
        }
        invalidate();
    }

    /**
     * Replaces the drawn picture by a filtered copy of the photo. A null bitmap is ignored, so the
     * preview keeps what it shows.
     */
    public void setFilterProgress(Bitmap filtered) {
        if (filtered != null) {
            bitmap = filtered;
        }
        invalidate();
    }

    /**
     * Fills whatever the parent offers, also under wrap_content (AT_MOST); only an unspecified
     * size falls back to the bitmap's own size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and AT_MOST both keep the parent's size.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = bitmap != null ? bitmap.getWidth() : 0;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = bitmap != null ? bitmap.getHeight() : 0;
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so a recycled one leaves the view blank instead.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        destRect.set(0, 0, getWidth(), getHeight());
        // A null source rect takes the whole bitmap, and it fills destRect even when the aspect
        // ratios differ, so a 400x300 bitmap in a 400x400 view is stretched vertically.
        canvas.drawBitmap(bitmap, null, destRect, paint);
    }
}
