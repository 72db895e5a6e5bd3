/*
 * Touch handler that forwards each event to the horizontal list's gesture detector. It returns
 * whether the detector consumed the event, so scrolling and flinging are handled there.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_other.MOBILE_HorizontalListView;

public class HorizontalListTouchListener implements View.OnTouchListener {
	public final MOBILE_HorizontalListView listView;
	public HorizontalListTouchListener(MOBILE_HorizontalListView lv){ listView = lv; }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return MOBILE_HorizontalListView.getGestureDetector(listView).onTouchEvent(event);
	}
}
