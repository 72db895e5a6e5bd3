/*
 * Closes MOBILE_ShareActivity when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_ShareActivity;

public class FinishClickListener implements View.OnClickListener {

    public final MOBILE_ShareActivity activity;

    public FinishClickListener(MOBILE_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only finishes the activity, and returns to whatever is below it on the back stack.
        activity.finish();
    }
}
