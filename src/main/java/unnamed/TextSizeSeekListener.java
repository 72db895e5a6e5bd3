package unnamed;

import android.graphics.Paint;
import android.widget.SeekBar;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final MOBILE_EditActivity activity;
	public TextSizeSeekListener(MOBILE_EditActivity a){ activity = a; }
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is used directly as the text size and kept in textSize. A progress of 0 gives
		// size 0.
		activity.textSize = progress;
		// Requires an active text sticker. Center alignment is reapplied on every change.
		MOBILE_EditActivity.activeSticker.setTextSize(activity.textSize);
		MOBILE_EditActivity.activeSticker.setGravity(Paint.Align.CENTER);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
