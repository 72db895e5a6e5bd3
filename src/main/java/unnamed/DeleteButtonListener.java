/*
 * Forwards clicks on a delete button to the My creations activity's static delete handler, passing
 * the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

public class DeleteButtonListener implements View.OnClickListener {
    public final MOBILE_MyCreationActivity activity;

    public DeleteButtonListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MOBILE_MyCreationActivity.handleDeleteClick(activity);
    }
}
