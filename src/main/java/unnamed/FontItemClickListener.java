/*
 * Item-click handler that loads the picked font from the app's assets, stores it on the edit
 * activity and sets it on the active text sticker.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
	public final MOBILE_EditActivity activity;
	public FontItemClickListener(MOBILE_EditActivity a){ activity = a; }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes fontFiles, so the font list order must match the adapter's order.
		// The typeface is loaded from assets again on each click.
		MOBILE_EditActivity.setTypeface(activity, Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[position]));
		MOBILE_EditActivity.activeSticker.setTypeface(MOBILE_EditActivity.getTypeface(activity));
	}
}
