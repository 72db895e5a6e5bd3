/*
 * Stores the content Uri that the media scanner reports for a scanned file in the activity's
 * currentUri field, and ignores the path argument.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

public class MyCreationScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MOBILE_MyCreationActivity activity;

    public MyCreationScanListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        // Overwritten on every completed scan, so the most recently reported Uri wins.
        activity.currentUri = uri;
    }
}
