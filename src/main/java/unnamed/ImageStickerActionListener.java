/*
 * Handles delete, select and bring-to-front requests from one image sticker. It keeps the edit
 * activity's sticker list, its container view and the static active-sticker fields in step.
 */
package unnamed;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class ImageStickerActionListener implements ImageStickerView.ImageStickerListener {
	public final MOBILE_EditActivity activity;
	public final ImageStickerView imageSticker;
	public ImageStickerActionListener(MOBILE_EditActivity a, ImageStickerView isv){
		activity = a;
		imageSticker = isv;

	}
	@Override
	public void onDelete() {
		MOBILE_EditActivity.getStickerViews(activity).remove(imageSticker);
		// The sticker leaves both the list and the container, so neither keeps a stale reference.
		activity.stickerContainer.removeView(imageSticker);
	}

	@Override
	public void onSelect(ImageStickerView imageSticker) {
		if(MOBILE_EditActivity.activeSticker != null){
			MOBILE_EditActivity.activeSticker.setActive(false);
		}
		// Requires activeImageSticker to be non-null. Any active text sticker is turned off first,
		// then the old image sticker, before the new one is made active.
		MOBILE_EditActivity.activeImageSticker.setActive(false);
		MOBILE_EditActivity.activeImageSticker = imageSticker;
		MOBILE_EditActivity.activeImageSticker.setActive(true);
	}

	@Override
	public void onBringToFront(ImageStickerView imageSticker) {
		// A sticker already last in the list is already on top, so nothing moves. Example: with
		// three stickers, index 2 returns at once, while index 0 is removed and appended, giving
		// the order 1, 2, 0.
		int index = MOBILE_EditActivity.getStickerViews(activity).indexOf(imageSticker);
		if(index == MOBILE_EditActivity.getStickerViews(activity).size() - 1)
			return;

		ImageStickerView sticker = (ImageStickerView) MOBILE_EditActivity.getStickerViews(activity).remove(index);
		MOBILE_EditActivity.getStickerViews(activity).add(MOBILE_EditActivity.getStickerViews(activity).size(), sticker);

	}


}
