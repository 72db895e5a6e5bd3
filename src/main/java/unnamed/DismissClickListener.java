/*
 * Click handler that only dismisses the dialog it was built with; the stored activity is not used
 * on click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class DismissClickListener implements View.OnClickListener {
	public final MOBILE_EditActivity activity;
	public final Dialog dialog;
	public DismissClickListener(MOBILE_EditActivity a,Dialog d){ activity = a;dialog = d; }
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
