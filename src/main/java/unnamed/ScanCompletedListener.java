/*
 * Receives the media scanner's result for a saved file and stores the Uri it reports in
 * MOBILE_ShareActivity.imageUri. Later code can then refer to the scanned image by that Uri.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_ShareActivity;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final MOBILE_ShareActivity activity;

    public ScanCompletedListener(MOBILE_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The scanner reports null when scanning fails, and that null replaces any earlier
        // imageUri.
        activity.imageUri = uri;
    }
}
