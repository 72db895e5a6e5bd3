/*
 * Moves from the splash screen to MOBILE_MainActivity once the start-up ad is closed or fails to
 * show. Showing or clicking the ad starts nothing.
 */
package unnamed;

import android.content.Intent;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MainActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_Splash;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class SplashAdToMainListener implements AdDisplayListener {

    public final MOBILE_Splash splash;

    public SplashAdToMainListener(MOBILE_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void adHidden(Ad ad) {
        // The Intent is built with the application context, but startActivity is called on the
        // splash activity. No new-task flag is needed, and the splash is not finished here.
        splash.startActivity(new Intent(splash.getApplicationContext(), MOBILE_MainActivity.class));
    }

    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // This is the fallback when no ad is shown, so the main screen opens either way.
        splash.startActivity(new Intent(splash.getApplicationContext(), MOBILE_MainActivity.class));
    }
}
