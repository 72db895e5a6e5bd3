/*
 * Turns a filter index into Android colour filters built from a fixed table of 4x5 matrices. Each
 * public wrapper passes its own constant index to one of two private paths. filter sets the matrix
 * as a draw-time tint on the ImageView. effect renders the view's drawable into a fresh bitmap
 * through a Paint that carries the same matrix. No state is shared beyond the read-only table, and
 * every call builds a new ColorMatrixColorFilter, so calls may come in any order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The 19 colour filters of the effect list. Filter N is one entry of a table of colour matrices;
 * applyFilterN tints an effect thumbnail with it and applyEffectN returns a filtered copy of the
 * photo held by an ImageView. Both use the same matrix, so thumbnail N previews effect N.
 */
public class EffectFilters {

    /**
     * 4x5 colour matrices in ColorMatrix order (rows R, G, B, A; the fifth column is an offset
     * in 0..255 units). Index N is filter N.
     */
    private static final float[][] MATRICES = {
            // 0: grayscale
            {
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0, 0, 0, 1, 0},
            // 1: sepia
            {
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0},
            // 2: invert (negative)
            {
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0},
            // 3: noir (high-contrast black and white)
            {
                    0.598f, 1.174f, 0.228f, 0, -128,
                    0.598f, 1.174f, 0.228f, 0, -128,
                    0.598f, 1.174f, 0.228f, 0, -128,
                    0, 0, 0, 1, 0},
            // 4: rose (warm pink cast)
            {
                    1.0f, 0, 0, 0, 40,
                    0, 0.8f, 0, 0, 0,
                    0, 0, 0.85f, 0, 50,
                    0, 0, 0, 1, 0},
            // 5: cool (less red, more blue)
            {
                    0.7f, 0, 0, 0, 0,
                    0, 1.0f, 0, 0, 5,
                    0, 0, 1.2f, 0, 25,
                    0, 0, 0, 1, 0},
            // 6: vintage (muted colours, low contrast, lifted blacks, yellowed)
            {
                    0.75f, 0.15f, 0.05f, 0, 35,
                    0.10f, 0.80f, 0.05f, 0, 35,
                    0.05f, 0.15f, 0.50f, 0, 20,
                    0, 0, 0, 1, 0},
            // 7: darken
            {
                    0.55f, 0, 0, 0, 0,
                    0, 0.55f, 0, 0, 0,
                    0, 0, 0.55f, 0, 0,
                    0, 0, 0, 1, 0},
            // 8: cross-process (contrasty yellow-green highlights, blue shadows)
            {
                    1.4f, 0, 0, 0, -40,
                    0, 1.25f, 0, 0, -15,
                    0, 0, 0.45f, 0, 110,
                    0, 0, 0, 1, 0},
            // 9: red tint (monochrome in red)
            {
                    0.299f, 0.587f, 0.114f, 0, 90,
                    0.180f, 0.352f, 0.068f, 0, 20,
                    0.180f, 0.352f, 0.068f, 0, 20,
                    0, 0, 0, 1, 0},
            // 10: green tint (monochrome in green)
            {
                    0.180f, 0.352f, 0.068f, 0, 20,
                    0.299f, 0.587f, 0.114f, 0, 90,
                    0.180f, 0.352f, 0.068f, 0, 20,
                    0, 0, 0, 1, 0},
            // 11: blue tint (monochrome in blue)
            {
                    0.180f, 0.352f, 0.068f, 0, 20,
                    0.180f, 0.352f, 0.068f, 0, 20,
                    0.299f, 0.587f, 0.114f, 0, 90,
                    0, 0, 0, 1, 0},
            // 12: polaroid-like (punchy colours over lifted, cyan-tinged blacks)
            {
                    1.3f, -0.1f, -0.1f, 0, 10,
                    -0.1f, 1.25f, -0.1f, 0, 30,
                    -0.05f, -0.05f, 1.1f, 0, 40,
                    0, 0, 0, 1, 0},
            // 13: technicolor-like (two-strip look: red kept, green and blue merged into cyan)
            {
                    1.3f, 0, 0, 0, -15,
                    0, 0.6f, 0.6f, 0, -25,
                    0, 0.6f, 0.6f, 0, -25,
                    0, 0, 0, 1, 0},
            // 14: night (dark with a blue cast)
            {
                    0.35f, 0, 0, 0, 0,
                    0, 0.45f, 0, 0, 0,
                    0, 0, 0.8f, 0, 30,
                    0, 0, 0, 1, 0},
            // 15: brighten
            {
                    1.1f, 0, 0, 0, 70,
                    0, 1.1f, 0, 0, 70,
                    0, 0, 1.1f, 0, 70,
                    0, 0, 0, 1, 0},
            // 16: channel swap (red takes green, green takes blue, blue takes red)
            {
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    1, 0, 0, 0, 0,
                    0, 0, 0, 1, 0},
            // 17: matte (flat, low contrast around mid grey)
            {
                    0.5f, 0, 0, 0, 64,
                    0, 0.5f, 0, 0, 64,
                    0, 0, 0.5f, 0, 64,
                    0, 0, 0, 1, 0},
            // 18: purple duotone (monochrome in magenta)
            {
                    0.299f, 0.587f, 0.114f, 0, 60,
                    0.120f, 0.235f, 0.046f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 70,
                    0, 0, 0, 1, 0},
    };

    /**
     * Private constructor: the class only offers static methods and cannot be instantiated from
     * outside.
     */
    private EffectFilters() {
    }

    /**
     * Wraps row n of MATRICES; n outside 0..18 throws ArrayIndexOutOfBoundsException, which the
     * fixed indexes of the public wrappers never reach. Each channel result is clamped to 0..255.
     * For invert, red 200 becomes -200 + 255 = 55. The grayscale weights sum to 1.0, so white 255
     * stays 255. Noir doubles the weights and subtracts 128, so grey 128 stays 128, 64 drops to 0,
     * and 192 reaches 256 and clamps to 255. Matte maps 0..255 to 64..191.5.
     */
    private static ColorMatrixColorFilter colorFilter(int n) {
        return new ColorMatrixColorFilter(new ColorMatrix(MATRICES[n]));
    }

    /** Tints whatever the ImageView shows with filter n. */
    private static void filter(ImageView view, int n) {
        // The tint applies when the view draws and replaces any earlier tint; the drawable's
        // pixels are not changed, so a later call with another index simply swaps the look.
        view.setColorFilter(colorFilter(n));
    }

    /**
     * Returns a new ARGB_8888 bitmap holding the view's picture through filter n; the view and its
     * bitmap are left untouched. Returns null when the view shows nothing with a size.
     */
    private static Bitmap effect(ImageView view, int n) {
        Drawable drawable = view.getDrawable();
        // FILTER_BITMAP_FLAG smooths sampling; the colour filter set next produces the actual
        // effect as each pixel is drawn.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(colorFilter(n));
        // A BitmapDrawable that has a bitmap is copied at the bitmap's own pixel size, ignoring
        // how the view scales it; a 4000x3000 photo shown small still yields a 4000x3000 result.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            // ARGB_8888 keeps alpha, so transparent parts of the source stay transparent in the
            // copy.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // Drawing at 0,0 with no scaling fills the same-sized result pixel for pixel.
            new Canvas(result).drawBitmap(source, 0, 0, paint);
            return result;
        }
        // Also reached for a BitmapDrawable without a bitmap; a drawable with no intrinsic size,
        // such as a plain colour, gives nothing to size the copy by.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Any other drawable is rendered at its own size, then filtered.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A drawable with intrinsic size 300x200 is rendered into a 300x200 bitmap, whatever size
        // the view shows it at.
        Bitmap plain = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Bounds are saved and restored around the draw because the same drawable is still laid
        // out inside the ImageView; leaving them at 0,0,w,h would shift what the view shows.
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(plain));
        drawable.setBounds(oldBounds);
        // The colour filter is applied in a second pass over the plain render, because the
        // drawable draws itself without this paint.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(plain, 0, 0, paint);
        // The intermediate bitmap is freed at once; only result leaves the method, and the caller
        // owns it.
        plain.recycle();
        return result;
    }

    /**
     * Each wrapper fixes its index at compile time, so a caller picks an effect by which method it
     * calls rather than by passing a number.
     */
    public static void applyFilter0(ImageView v) { filter(v, 0); }
    public static void applyFilter1(ImageView v) { filter(v, 1); }
    public static void applyFilter2(ImageView v) { filter(v, 2); }
    public static void applyFilter3(ImageView v) { filter(v, 3); }
    public static void applyFilter4(ImageView v) { filter(v, 4); }
    public static void applyFilter5(ImageView v) { filter(v, 5); }
    public static void applyFilter6(ImageView v) { filter(v, 6); }
    public static void applyFilter7(ImageView v) { filter(v, 7); }
    public static void applyFilter8(ImageView v) { filter(v, 8); }
    public static void applyFilter9(ImageView v) { filter(v, 9); }
    public static void applyFilter10(ImageView v) { filter(v, 10); }
    public static void applyFilter11(ImageView v) { filter(v, 11); }
    public static void applyFilter12(ImageView v) { filter(v, 12); }
    public static void applyFilter13(ImageView v) { filter(v, 13); }
    public static void applyFilter14(ImageView v) { filter(v, 14); }
    public static void applyFilter15(ImageView v) { filter(v, 15); }
    public static void applyFilter16(ImageView v) { filter(v, 16); }
    public static void applyFilter17(ImageView v) { filter(v, 17); }
    public static void applyFilter18(ImageView v) { filter(v, 18); }

    /**
     * Each returns a new bitmap that the caller owns, or null when effect finds neither a bitmap
     * nor a sized drawable.
     */
    public static Bitmap applyEffect0(ImageView v) { return effect(v, 0); }
    public static Bitmap applyEffect1(ImageView v) { return effect(v, 1); }
    public static Bitmap applyEffect2(ImageView v) { return effect(v, 2); }
    public static Bitmap applyEffect3(ImageView v) { return effect(v, 3); }
    public static Bitmap applyEffect4(ImageView v) { return effect(v, 4); }
    public static Bitmap applyEffect5(ImageView v) { return effect(v, 5); }
    public static Bitmap applyEffect6(ImageView v) { return effect(v, 6); }
    public static Bitmap applyEffect7(ImageView v) { return effect(v, 7); }
    public static Bitmap applyEffect8(ImageView v) { return effect(v, 8); }
    public static Bitmap applyEffect9(ImageView v) { return effect(v, 9); }
    public static Bitmap applyEffect10(ImageView v) { return effect(v, 10); }
    public static Bitmap applyEffect11(ImageView v) { return effect(v, 11); }
    public static Bitmap applyEffect12(ImageView v) { return effect(v, 12); }
    public static Bitmap applyEffect13(ImageView v) { return effect(v, 13); }
    public static Bitmap applyEffect14(ImageView v) { return effect(v, 14); }
    public static Bitmap applyEffect15(ImageView v) { return effect(v, 15); }
    public static Bitmap applyEffect16(ImageView v) { return effect(v, 16); }
    public static Bitmap applyEffect17(ImageView v) { return effect(v, 17); }
    public static Bitmap applyEffect18(ImageView v) { return effect(v, 18); }
}
