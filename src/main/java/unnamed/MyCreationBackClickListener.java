/*
 * Click listener that sends a view's clicks to MOBILE_MyCreationActivity's onBackPressed, so the
 * view acts like the Back key.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

public class MyCreationBackClickListener implements View.OnClickListener {
    public final MOBILE_MyCreationActivity activity;

    public MyCreationBackClickListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
