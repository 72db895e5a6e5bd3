/*
 * Seek-bar listener that turns slider progress into a signed brightness value and passes it to the
 * edit activity's image preview.
 */
package unnamed;

import android.widget.SeekBar;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final MOBILE_EditActivity activity;
	public BrightnessSeekListener(MOBILE_EditActivity a){ activity = a; }
	@Override
	public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
		int progressFinal = progress;
		// Shifts the progress down by 255: progress 0 gives -255, 255 gives 0 and 300 gives 45.
		progressFinal -= 255;
		// No update is made while no preview exists.
		if(activity.imagePreview != null)
			activity.imagePreview.setBrightProgress(progressFinal);
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
	}
	

}
