/*
 * Forwards each click to the static handleRateClick with the splash instance stored at
 * construction; nothing is set beforehand.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_Splash;

public class SplashRateClickListener implements View.OnClickListener {

    public final MOBILE_Splash splash;

    public SplashRateClickListener(MOBILE_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        MOBILE_Splash.handleRateClick(splash);
    }
}
