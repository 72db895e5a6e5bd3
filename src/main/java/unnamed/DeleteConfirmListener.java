/*
 * Handles the buttons of the dialog that confirms deleting the single picture being viewed on the
 * My creations screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

/**
 * Yes deletes the open picture and goes back to the album; No only closes the dialog.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MOBILE_MyCreationActivity activity;

    public DeleteConfirmListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The open picture's path and list position go to the album adapter before the screen
            // switches back to the album view.
            activity.albumAdapter.deleteAfterDelay(activity.imagePath, activity.imagePosition);
            activity.showAlbumView();
        }
        dialog.dismiss();
    }
}
