/*
 * Handles delete, edit, select and bring-to-front requests from one text sticker. It keeps the
 * edit activity's sticker list, its container, the input dialog and the static active-sticker
 * fields in step.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class TextStickerActionListener implements BubbleItem.TextStickerListener {
	public final MOBILE_EditActivity activity;
	public final BubbleItem textSticker;
	public TextStickerActionListener(MOBILE_EditActivity a, BubbleItem bi){
		activity = a;
		textSticker = bi;
	}
	@Override
	public void onDelete() {
		MOBILE_EditActivity.getStickerViews(activity).remove(textSticker);
		activity.stickerContainer.removeView(textSticker);
	}
	@Override
	public void onEditRequest(BubbleItem textSticker) {
		// The dialog is bound to this sticker before it is shown, so the confirmed text goes to
		// the right item.
		MOBILE_EditActivity.getBubbleInputDialog(activity).setBubble(textSticker);
		MOBILE_EditActivity.getBubbleInputDialog(activity).show();
	}

	@Override
	public void onSelect(BubbleItem textSticker) {
		if (MOBILE_EditActivity.activeImageSticker != null){
			MOBILE_EditActivity.activeImageSticker.setActive(false);
		}
		// Requires activeSticker to be non-null. Any active image sticker is turned off first,
		// then the old text sticker, before the new one is made active.
		MOBILE_EditActivity.activeSticker.setActive(false);
		MOBILE_EditActivity.activeSticker = textSticker;
		MOBILE_EditActivity.activeSticker.setActive(true);
		// The footer panel is shown on selection. The canvas touch handler hides it again on
		// deselect.
		activity.footerLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBringToFront(BubbleItem textSticker) {
		// A sticker already last in the list is left alone. Otherwise it is removed and appended:
		// with stickers A, B, C, bringing A forward gives B, C, A.
		int index = MOBILE_EditActivity.getStickerViews(activity).indexOf(textSticker);
		if(index == MOBILE_EditActivity.getStickerViews(activity).size() - 1)
			return;
		BubbleItem sticker = (BubbleItem) MOBILE_EditActivity.getStickerViews(activity).remove(index);
		MOBILE_EditActivity.getStickerViews(activity).add(MOBILE_EditActivity.getStickerViews(activity).size(), sticker);

	}


}
