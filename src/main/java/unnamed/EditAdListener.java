/*
 * Resumes the edit screen's crop step once an ad is out of the way: both closing the ad and the ad
 * failing to appear call MOBILE_EditActivity.callStartCrop, and clicks and displays do nothing.
 */
package unnamed;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class EditAdListener implements AdDisplayListener {
    public final MOBILE_EditActivity activity;
    
    public EditAdListener(MOBILE_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(Ad ad) {
        MOBILE_EditActivity.callStartCrop(this.activity);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        MOBILE_EditActivity.callStartCrop(this.activity);
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
    }
}
