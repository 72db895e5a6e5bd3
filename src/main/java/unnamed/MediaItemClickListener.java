package unnamed;

import android.net.Uri;
import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

public class MediaItemClickListener implements View.OnClickListener {

    public final MOBILE_MyCreationActivity.ImageAdapter holder;
    public final Uri uri;
    public final String path;
    public final int position;
    public final String label;

    public MediaItemClickListener(MOBILE_MyCreationActivity.ImageAdapter holder, Uri uri, String path, int position, String label) {
        this.holder = holder;
        this.uri = uri;
        this.path = path;
        this.position = position;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is cast to MOBILE_MyCreationActivity, so a different context type
        // throws ClassCastException on click. Uri, path, position and label are those captured
        // when the listener was built.
        MOBILE_MyCreationActivity activity = (MOBILE_MyCreationActivity) holder.context;
        activity.showImage(uri, path, position, label);
    }
}
