package unnamed;

import android.net.Uri;
import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

public class MediaItemClickListener implements View.OnClickListener {

    public final MOBILE_MyCreationActivity.ImageAdapter adapter;
    public final Uri uri;
    public final String dateText;
    public final int position;
    public final String path;

    public MediaItemClickListener(MOBILE_MyCreationActivity.ImageAdapter adapter, Uri uri, String dateText, int position, String path) {
        this.adapter = adapter;
        this.uri = uri;
        this.dateText = dateText;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is cast to MOBILE_MyCreationActivity, so a different context type
        // throws ClassCastException on click. Uri, date text, position and path are those captured
        // when the listener was built.
        MOBILE_MyCreationActivity activity = (MOBILE_MyCreationActivity) adapter.context;
        activity.showImage(uri, dateText, position, path);
    }
}
