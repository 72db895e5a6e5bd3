/*
 * Confirm handler that casts the view to BubbleItem and sets its text to the entered string, so
 * the view passed must be a BubbleItem.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class TextInputSetter implements BubbleInputDialog.OnConfirmListener {
	public final MOBILE_EditActivity activity;
	public TextInputSetter(MOBILE_EditActivity a){ activity = a; }
	@Override
	public void onConfirm(View view, String text) {

        ((BubbleItem) view).setText(text);
	}
}
