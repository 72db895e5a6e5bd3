/*
 * Click listener that makes a view do the same as pressing Back in the main activity, by calling
 * its onBackPressed.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MainActivity;

public class MainBackClickListener implements View.OnClickListener {
    public final MOBILE_MainActivity activity;
    
    public MainBackClickListener(MOBILE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
