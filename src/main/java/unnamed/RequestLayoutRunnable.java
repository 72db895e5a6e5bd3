/*
 * Runnable that only asks the given list view for a new layout, so the request can be posted to
 * run later.
 */
package unnamed;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_other.MOBILE_HorizontalListView;

public class RequestLayoutRunnable implements Runnable {
	public final MOBILE_HorizontalListView listView;
	public RequestLayoutRunnable(MOBILE_HorizontalListView lv){ listView = lv; }
	@Override
	public void run() {
		listView.requestLayout();
	}
}
