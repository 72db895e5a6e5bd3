/*
 * Overrides the superclass hooks for delete touches, sticker touches and drawing its content.
 * drawContent sizes, wraps and clips the text to fit the middle of the bubble bitmap, working in
 * bitmap pixels. The setters change the text or paint and invalidate. Each touch is timed against
 * the last to detect a double tap, and is then reported to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text bubble sticker: the bubble bitmap with wrapped text drawn inside it, moving, scaling and
 * turning with it. A second tap inside the bubble within the double-tap timeout asks the
 * listener to edit the text.
 */
public class BubbleItem extends StickerView {

    /**
     * onStickerTouched calls onBringToFront then onSelect on every touch, then onEditRequest on a
     * double tap; onDeleteTouched calls onDelete.
     */
    public interface TextStickerListener {
        void onDelete();

        void onEditRequest(BubbleItem bubble);

        void onSelect(BubbleItem bubble);

        void onBringToFront(BubbleItem bubble);
    }

    /** Share of the bubble's width and height kept free on each side of the text. */
    public static final float TEXT_MARGIN = 0.15F;

    /**
     * Null means touches and delete taps are not reported.
     */
    public TextStickerListener listener;
    public String text;
    /** Text size in bitmap pixels; negative (the default) means an eighth of the bubble height. */
    public float textSize = -1F;
    public Paint.Align gravity = Paint.Align.CENTER;
    /**
     * Shared by drawing and wrap; wrap measures with whatever size drawContent set last, so it
     * must run after the size is set.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Event time of the last ACTION_DOWN inside the bubble, or -1 after a double tap. */
    public long lastTapTime = -1L;

    /**
     * Reused on each draw to hold the text area in bitmap coordinates.
     */
    public final RectF innerRect = new RectF();

    /**
     * The int and long arguments are accepted for the callers' signature and not used.
     */
    public BubbleItem(Context context, int unusedId, long unusedTime) {
        super(context);
        // Starts with the placeholder text asking for a double tap, drawn in black.
        text = context.getString(R.string.double_click_input_text);
        textPaint.setColor(Color.BLACK);
    }

    /** Decodes the drawable resource as the bubble bitmap. */
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(TextStickerListener listener) {
        this.listener = listener;
    }

    /** Returns the edit state just set. */
    public boolean setBubbleInEdit(boolean edit) {
        return setInEdit(edit);
    }

    /** Null is kept as empty text. */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getmStr() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** Size in bitmap pixels; 0 draws no text. */
    public void setTextSize(int size) {
        // A negative size brings back the default of an eighth of the bubble height.
        textSize = size;
        invalidate();
    }

    /** Null means CENTER. */
    public void setGravity(Paint.Align align) {
        gravity = align == null ? Paint.Align.CENTER : align;
        invalidate();
    }

    @Override
    protected void onDeleteTouched() {
        if (listener != null) {
            listener.onDelete();
        }
    }

    @Override
    protected void onStickerTouched(MotionEvent event) {
        // Event times are compared, so the gap is measured between touch events. Example: with a
        // 300 ms timeout, touches at 1000 and 1250 make a double tap; one at 1400 then starts
        // afresh because lastTapTime was reset to -1.
        long time = event.getEventTime();
        boolean doubleTap = lastTapTime >= 0L
                && time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
        // A double tap is not the first tap of another one.
        lastTapTime = doubleTap ? -1L : time;
        if (listener != null) {
            listener.onBringToFront(this);
            listener.onSelect(this);
            if (doubleTap) {
                listener.onEditRequest(this);
            }
        }
    }

    /**
     * Text in the inner rectangle (bubble less TEXT_MARGIN on each side), wrapped by words and,
     * for words wider than a line, by characters; lines that do not fit the height are dropped
     * and the block is centred vertically. It is also clipped to the inner rectangle.
     */
    @Override
    protected void drawContent(Canvas canvas) {
        if (text == null || text.isEmpty()) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        // Example: a 400×200 bitmap gives an inner rectangle from (60, 30) to (340, 170), 280 by
        // 140.
        innerRect.set(bw * TEXT_MARGIN, bh * TEXT_MARGIN, bw * (1F - TEXT_MARGIN), bh * (1F - TEXT_MARGIN));
        float innerW = innerRect.width();
        float innerH = innerRect.height();
        if (innerW <= 0F || innerH <= 0F) {
            return;
        }
        // Example: a 200 px tall bitmap gets the default size 25.
        float size = textSize < 0F ? bh / 8F : textSize;
        if (size <= 0F) {
            return;
        }
        textPaint.setTextSize(size);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        if (lineHeight <= 0F) {
            return;
        }
        // A size taller than the inner rectangle is shrunk to one line rather than drawn nowhere.
        if (lineHeight > innerH) {
            // Example: inner height 140 and line height 175 scale the size by 0.8, so one line
            // about fills the height.
            textPaint.setTextSize(size * innerH / lineHeight);
            fm = textPaint.getFontMetrics();
            lineHeight = fm.descent - fm.ascent;
            if (lineHeight <= 0F) {
                return;
            }
        }
        // Example: inner height 140 and line height 29 allow 4 lines.
        int maxLines = Math.max(1, (int) (innerH / lineHeight));
        // Paint's alignment about the bubble's centre line, as the gravity button labels it:
        // LEFT draws the text to the right of the centre, RIGHT to the left, CENTER across it.
        float lineWidth = gravity == Paint.Align.CENTER ? innerW : innerW / 2F;
        // Non-centred text gets half the width because it runs from the centre line to one side
        // only.
        List<String> lines = wrap(text, lineWidth, maxLines);
        if (lines.isEmpty()) {
            return;
        }

        textPaint.setTextAlign(gravity);
        float x = innerRect.centerX();
        // wrap returns at most maxLines lines, so the block is centred in the height it fits.
        float top = innerRect.top + (innerH - lines.size() * lineHeight) / 2F;

        // save and restoreToCount limit the clip to this text.
        int save = canvas.save();
        canvas.clipRect(innerRect);
        for (int i = 0; i < lines.size(); i++) {
            // Baseline is the line's top minus the ascent, which is negative.
            canvas.drawText(lines.get(i), x, top + i * lineHeight - fm.ascent, textPaint);
        }
        canvas.restoreToCount(save);
    }

    /**
     * Greedy word wrap to maxWidth with textPaint, at most maxLines lines; newlines start a line.
     */
    protected final List<String> wrap(String s, float maxWidth, int maxLines) {
        List<String> lines = new ArrayList<>();
        // Limit -1 keeps trailing empty paragraphs, but an empty paragraph adds no line, so blank
        // lines do not appear.
        for (String paragraph : s.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            // Trimming first avoids a leading empty word; an all-blank paragraph still splits to
            // one empty string, which the check skips.
            for (String word : paragraph.trim().split("\\s+")) {
                if (word.isEmpty()) {
                    continue;
                }
                String candidate = line.length() == 0 ? word : line + " " + word;
                // The candidate fits, so it replaces the line and the next word is tried.
                if (textPaint.measureText(candidate) <= maxWidth) {
                    line.setLength(0);
                    line.append(candidate);
                    continue;
                }
                // The line is full: it is emitted, stopping once maxLines is reached, and the word
                // starts a new line.
                if (line.length() > 0) {
                    lines.add(line.toString());
                    if (lines.size() >= maxLines) {
                        return lines;
                    }
                    line.setLength(0);
                }
                // The word alone: break it by characters while it is wider than a line.
                String rest = word;
                while (textPaint.measureText(rest) > maxWidth) {
                    // breakText returns how many characters fit; at least one is taken so the loop
                    // always moves on, even when a single character is wider than the line.
                    int n = textPaint.breakText(rest, true, maxWidth, null);
                    if (n <= 0) {
                        n = 1;
                    }
                    // Keep surrogate pairs together.
                    if (n < rest.length() && Character.isLowSurrogate(rest.charAt(n))) {
                        // Example: n 3 landing on the low half of a pair steps back to 2; n 1
                        // steps forward to 2 so the whole pair is taken.
                        n = n > 1 ? n - 1 : n + 1;
                    }
                    lines.add(rest.substring(0, n));
                    if (lines.size() >= maxLines) {
                        return lines;
                    }
                    rest = rest.substring(n);
                }
                // The remainder fits and starts the next line, which may take more words.
                line.append(rest);
            }
            if (line.length() > 0) {
                lines.add(line.toString());
                if (lines.size() >= maxLines) {
                    return lines;
                }
            }
        }
        return lines;
    }
}
