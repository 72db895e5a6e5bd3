/*
 * Listens for the outcome of an ad display and starts cropping in the edit activity. Cropping
 * starts whether the ad was hidden after showing or was never shown, so the edit flow goes on in
 * both cases.
 */
package unnamed;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class AdCloseListener implements AdDisplayListener {
	public final MOBILE_EditActivity activity;
	public AdCloseListener(MOBILE_EditActivity a){ activity = a; }
	@Override
	public void adHidden(Ad ad) {
		MOBILE_EditActivity.callStartCrop(activity);
	}

	@Override
	public void adDisplayed(Ad arg0) {
		
		
	}

	@Override
	public void adClicked(Ad arg0) {
	}

	@Override
	public void adNotDisplayed(Ad arg0) {
		// A failed display takes the same path as a closed ad, so cropping still starts.
		MOBILE_EditActivity.callStartCrop(activity);
	}
}
