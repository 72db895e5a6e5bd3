/*
 * Click listener that delegates to the MOBILE_MyCreationActivity given at construction, passing a
 * fixed code and ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

/**
 * Shares the open picture straight to WhatsApp (share option 1).
 */
public class ShareWhatsappClickListener implements View.OnClickListener {
    public final MOBILE_MyCreationActivity activity;

    public ShareWhatsappClickListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShareOptionSelected(1);
    }
}
