/*
 * Scan-completion callback that holds a SaveBitmapTask but does nothing when the media scan of a
 * saved file finishes.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class EditScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final MOBILE_EditActivity.SaveBitmapTask task;
    
    public EditScanListener(MOBILE_EditActivity.SaveBitmapTask task) {
        this.task = task;
    }
    
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
