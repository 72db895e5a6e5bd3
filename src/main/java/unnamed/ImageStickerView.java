/*
 * Adds an optional listener to StickerView: the base class's hit tests decide what was touched and
 * call the two hooks here, which pass it on. Without a listener, touches are still taken and the
 * sticker still moves.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Image sticker: a bitmap the user moves, scales, turns and deletes over the picture.
 */
public class ImageStickerView extends StickerView {

    public interface ImageStickerListener {
        void onDelete();

        void onSelect(ImageStickerView sticker);

        void onBringToFront(ImageStickerView sticker);
    }

    public ImageStickerListener listener;

    public ImageStickerView(Context context) {
        super(context);
    }

    public void setOperationListener(ImageStickerListener listener) {
        this.listener = listener;
    }

    public void setStickerInEdit(boolean edit) {
        setInEdit(edit);
    }

    @Override
    protected void onDeleteTouched() {
        if (listener != null) {
            listener.onDelete();
        }
    }

    @Override
    protected void onStickerTouched(MotionEvent event) {
        if (listener != null) {
            // The listener hears of the raise before the selection, in that order, on every touch
            // that lands inside the sticker.
            listener.onBringToFront(this);
            listener.onSelect(this);
        }
    }
}
