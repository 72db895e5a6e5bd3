/*
 * Handles the buttons of the delete-all confirmation dialog on the My creations screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

/**
 * Yes deletes all the app's pictures; No only closes the dialog.
 */
public class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final MOBILE_MyCreationActivity activity;

    public DeleteAllConfirmListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, negative or neutral, only dismisses.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.deleteAllImages();
        }
        // Dismissed in both cases, after the deletion call returns.
        dialog.dismiss();
    }
}
