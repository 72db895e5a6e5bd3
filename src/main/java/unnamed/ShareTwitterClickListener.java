/*
 * Holds the MOBILE_MyCreationActivity for its whole life and makes each click a call on it;
 * nothing else is stored or decided here.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

/**
 * Forwards every click to onShareOptionSelected with the fixed code 7, whichever view was clicked.
 */
public class ShareTwitterClickListener implements View.OnClickListener {

    public final MOBILE_MyCreationActivity activity;

    public ShareTwitterClickListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShareOptionSelected(7);
    }
}
