/*
 * Touch handler for the canvas that deselects the active image sticker and the active text
 * sticker. Both are held in static fields on the edit activity, and the panels tied to each are
 * hidden.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class CanvasTouchListener implements View.OnTouchListener {
	public final MOBILE_EditActivity activity;
	public CanvasTouchListener(MOBILE_EditActivity a){ activity = a; }
	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		
		if (MOBILE_EditActivity.activeImageSticker != null){
			activity.footerLayout.setVisibility(View.GONE);
			MOBILE_EditActivity.activeImageSticker.setActive(false);
		}
		
		
		if(MOBILE_EditActivity.activeSticker != null){
			MOBILE_EditActivity.activeSticker.setActive(false);
			activity.footerLayout.setVisibility(View.GONE);
			activity.colorLayout.setVisibility(View.GONE);
			activity.fontLayout.setVisibility(View.GONE);

			// The size layout is hidden only when a text sticker was active, along with the colour
			// and font panels.
			MOBILE_EditActivity.getSizeLayout(activity).setVisibility(View.GONE);
		}
		
		
		// Returns false so the touch is not consumed and the view's own handling still runs.
		return false;
	}
}
