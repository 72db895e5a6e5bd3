/*
 * Click listener holding a MOBILE_MyCreationActivity; any click, from whichever view it was set
 * on, becomes a call to onShareOptionSelected, which decides what follows.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

/**
 * Shares the open picture straight to Facebook (share option 3).
 */
public class ShareFacebookClickListener implements View.OnClickListener {
    public final MOBILE_MyCreationActivity activity;

    public ShareFacebookClickListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShareOptionSelected(3);
    }
}
