/*
 * Ignores the clicked view and hands every click to the MOBILE_MyCreationActivity given at
 * construction, so all share handling stays in that activity.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

public class ShareMoreClickListener implements View.OnClickListener {
    public final MOBILE_MyCreationActivity activity;

    public ShareMoreClickListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards fixed option 6; its handling lives in onShareOptionSelected.
        activity.onShareOptionSelected(6);
    }
}
