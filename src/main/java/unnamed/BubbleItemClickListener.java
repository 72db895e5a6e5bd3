/*
 * Item click handler for a picker dialog's grid, tied to one activity and one dialog for its
 * lifetime; each tap works on the activity's sticker id list.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

/**
 * Decodes the picked resource into the activity's base bitmap, adds it as a sticker view, then
 * closes the dialog.
 */
public class BubbleItemClickListener implements AdapterView.OnItemClickListener {
	public final MOBILE_EditActivity activity;
	public final Dialog dialog;
	public BubbleItemClickListener(MOBILE_EditActivity a,Dialog d){ activity = a;dialog = d;}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// pos indexes the activity's sticker id list, so the grid must show the same ids in the
		// same order.
		activity.bubbleBitmap = BitmapFactory.decodeResource(activity.getResources(), MOBILE_EditActivity.getStickerIds(activity).get(pos));
		// The bitmap is assigned before this call, which adds the sticker from it.
		MOBILE_EditActivity.callAddStickerView(activity);
		// The dialog closes only after the sticker view is added.
		dialog.dismiss();	
	}
}
