package unnamed;

import android.content.Intent;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_ShareActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Opens the share screen from the task's outer activity, with request code 1, whether the ad
 * closed or never appeared.
 */
public class ShareAdListener implements AdDisplayListener {
    public final MOBILE_EditActivity.SaveBitmapTask holder;

    public ShareAdListener(MOBILE_EditActivity.SaveBitmapTask holder) {
        this.holder = holder;
    }


    @Override
    public void adHidden(Ad ad) {
        this.holder.outer.startActivityForResult(new Intent(this.holder.outer, MOBILE_ShareActivity.class), 1);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // Same launch as adHidden; keep both request codes in step.
        this.holder.outer.startActivityForResult(new Intent(this.holder.outer, MOBILE_ShareActivity.class), 1);
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
    }
}
