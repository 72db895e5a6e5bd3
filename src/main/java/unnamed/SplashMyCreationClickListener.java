/*
 * Routes a splash-screen click through the shared start path, differing from the Start button's
 * listener only in the value it writes into the splash's nextScreen field.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_Splash;

public class SplashMyCreationClickListener implements View.OnClickListener {

    public final MOBILE_Splash splash;

    public SplashMyCreationClickListener(MOBILE_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        // The type is set before handleStartClick, so that call sees 2 rather than a value left by
        // an earlier click.
        splash.nextScreen = 2;
        MOBILE_Splash.handleStartClick(splash);
    }
}
