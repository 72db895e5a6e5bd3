/*
 * Ad display listener, tied to a SaveBitmapTask, that moves the user on to MOBILE_ShareActivity
 * after an ad.
 */
package unnamed;

import android.content.Intent;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_ShareActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Opens the share screen from the task's activity, with request code 1, whether the ad
 * closed or never appeared.
 */
public class ShareAdListener implements AdDisplayListener {
    public final MOBILE_EditActivity.SaveBitmapTask task;

    public ShareAdListener(MOBILE_EditActivity.SaveBitmapTask task) {
        this.task = task;
    }


    @Override
    public void adHidden(Ad ad) {
        // Reaches the activity through the task's activity field, so the request code 1 result
        // comes back to that activity's onActivityResult.
        this.task.activity.startActivityForResult(new Intent(this.task.activity, MOBILE_ShareActivity.class), 1);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // Same launch as in adHidden, so an ad that fails to load still lets the user reach the
        // share screen.
        this.task.activity.startActivityForResult(new Intent(this.task.activity, MOBILE_ShareActivity.class), 1);
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
    }
}
