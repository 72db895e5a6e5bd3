/*
 * Sends a splash-screen click into handleStartClick, the path it shares with the creation
 * listener, after tagging the request through nextScreen.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_Splash;

public class SplashStartClickListener implements View.OnClickListener {

    public final MOBILE_Splash splash;

    public SplashStartClickListener(MOBILE_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        // The type is set before handleStartClick, so that call sees 1 rather than a value left by
        // an earlier click.
        splash.nextScreen = 1;
        MOBILE_Splash.handleStartClick(splash);
    }
}
