/*
 * Observer that reacts to adapter data changes on a horizontal list view by updating its flags and
 * touch state, then requesting a redraw and a new layout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_other.MOBILE_HorizontalListView;

public class ListDataObserver extends DataSetObserver {
	public final MOBILE_HorizontalListView listView;
	public ListDataObserver(MOBILE_HorizontalListView lv){ listView = lv; }
	@Override
	public void onChanged() {
		// A change marks the data as changed for the next layout. onInvalidated instead resets the
		// list, and both clear the low-data flag and touch state before redrawing.
		MOBILE_HorizontalListView.setDataChanged(listView, true);
		MOBILE_HorizontalListView.setDataLowNotified(listView, false);
		MOBILE_HorizontalListView.resetTouchState(listView);
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		MOBILE_HorizontalListView.setDataLowNotified(listView, false);
		MOBILE_HorizontalListView.resetTouchState(listView);
		MOBILE_HorizontalListView.reset(listView);
		listView.invalidate();
		listView.requestLayout();
	}
}
