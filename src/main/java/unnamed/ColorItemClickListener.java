/*
 * Item-click handler that stores the picked colour on the edit activity and applies it to the
 * active text sticker.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class ColorItemClickListener implements AdapterView.OnItemClickListener {
	public final MOBILE_EditActivity activity;
	public ColorItemClickListener(MOBILE_EditActivity a){ activity = a; }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object item = parent.getItemAtPosition(position);
		// The adapter item is cast to Integer, and the active text sticker must be non-null when
		// this runs.
		MOBILE_EditActivity.setSelectedColor(activity, (Integer) item);
		MOBILE_EditActivity.activeSticker.setTextColor(MOBILE_EditActivity.getSelectedColor(activity));
	}
}
