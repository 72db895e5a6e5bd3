/*
 * Shares one creation by passing the Uri captured at bind time to the adapter's shareFile when the
 * row's share control is clicked.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

public class ShareClickListener implements View.OnClickListener {

    /**
     * Kept so the click reaches the adapter that built this row.
     */
    public final MOBILE_MyCreationActivity.ImageAdapter adapter;
    public final Uri uri;

    public ShareClickListener(MOBILE_MyCreationActivity.ImageAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the adapter's shareFile, with the uri captured at construction.
        adapter.shareFile(uri);
    }
}
