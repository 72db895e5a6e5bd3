/*
 * Item-click handler that decodes the frame resource for the tapped position and shows it in the
 * edit activity's frame image view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class FrameItemClickListener implements AdapterView.OnItemClickListener {
	public final MOBILE_EditActivity activity;
	public FrameItemClickListener(MOBILE_EditActivity a){ activity = a; }
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// pos indexes FrameIds.imageIds, so that array must follow the adapter's order. The bitmap
		// is decoded again on every click.
		Bitmap bitmapFrame = BitmapFactory.decodeResource(activity.getResources(),FrameIds.imageIds[pos]);
		activity.frameImage.setImageBitmap(bitmapFrame);
	}
}
