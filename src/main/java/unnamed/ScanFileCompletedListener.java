/*
 * Receives the media scanner's completion callback with the scanned path and its store Uri; the
 * handler takes no action, so a finished scan changes nothing on screen.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

public class ScanFileCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MOBILE_MyCreationActivity activity;

    public ScanFileCompletedListener(MOBILE_MyCreationActivity activity) {
        this.activity = activity;
    }

    /**
     * The scan after a delete only updates the media store; the grid is already emptied.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
