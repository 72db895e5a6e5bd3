/*
 * Shows a confirmation dialog before a creation is deleted. The click builds an AlertDialog whose
 * Yes and No buttons share one DeleteDialogClickListener, and that handler is given this listener.
 * Nothing is deleted in this class.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

/**
 * Holds the adapter, uri and row position captured when the row was bound, so the dialog handler
 * can act on that same item.
 */
public class DeleteClickListener implements View.OnClickListener {

    public final MOBILE_MyCreationActivity.ImageAdapter adapter;
    public final Uri uri;
    public final int position;

    public DeleteClickListener(MOBILE_MyCreationActivity.ImageAdapter adapter, Uri uri, int position) {
        this.adapter = adapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The same instance serves both buttons; the standard which argument tells the handler
        // whether Yes or No was pressed.
        DeleteDialogClickListener listener = new DeleteDialogClickListener(this);
        // The dialog needs the adapter's context to inflate its window, so that context should be
        // an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("Are you sure to delete?");
        builder.setPositiveButton("Yes", listener);
        builder.setNegativeButton("No", listener);
        builder.show();
    }
}
