/*
 * Keeps the MOBILE_MyCreationActivity passed at construction and turns each click into one call on
 * it; this class stores and decides nothing else.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

/**
 * Shares the open picture straight to Instagram (share option 2).
 */
public class ShareInstagramClickListener implements View.OnClickListener {
    public final MOBILE_MyCreationActivity activity;

    public ShareInstagramClickListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShareOptionSelected(2);
    }
}
