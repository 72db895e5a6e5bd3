package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_Splash;

public class SplashStartListener implements View.OnClickListener {

    public final MOBILE_Splash splash;

    public SplashStartListener(MOBILE_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        // Despite the class name, this forwards every click to handleRateClick.
        MOBILE_Splash.handleRateClick(splash);
    }
}
