package unnamed;

import android.content.DialogInterface;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class ChoiceDialogListener implements DialogInterface.OnClickListener {
	public final MOBILE_EditActivity activity;
	public final CharSequence[] choices;
	public ChoiceDialogListener(MOBILE_EditActivity a, CharSequence[] c){ activity = a;choices = c; }
	@Override
	public void onClick(DialogInterface dialog, int item) {
		
		// Permission is checked first, so the pending choice is recorded even when it is denied and
		// the action does not run.
		boolean permission = PermissionHelper.checkPermission(activity);

		// Matching is on the displayed labels, so they must stay exactly these strings.
		if (choices[item].equals("Take Photo")){
			
			activity.pendingChoice = "Take Photo";
			
			if (permission)
				MOBILE_EditActivity.callOpenCamera(activity);

		}else if (choices[item].equals("Choose from Library")){

			activity.pendingChoice = "Choose from Library";
			
			if (permission)
				activity.pickImageFromGallery();


		}else if (choices[item].equals("Cancel")){

			dialog.dismiss();
		}

	}
}
