/*
 * Click handler that sends a view click to the sticker activity's back-press handling, so both
 * take the same path.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_AddStickerActivity;

public class AddStickerBackClickListener implements View.OnClickListener {
	public final MOBILE_AddStickerActivity activity;
	public AddStickerBackClickListener(MOBILE_AddStickerActivity a){ activity = a; }
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
