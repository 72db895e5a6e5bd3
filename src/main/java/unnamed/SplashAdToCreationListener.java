/*
 * Moves from the splash screen to MOBILE_MyCreationActivity once the start-up ad is finished. This
 * happens when the ad is closed or when it could not be shown.
 */
package unnamed;

import android.content.Intent;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_Splash;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class SplashAdToCreationListener implements AdDisplayListener {

    public final MOBILE_Splash splash;

    public SplashAdToCreationListener(MOBILE_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void adHidden(Ad ad) {
        // Navigation waits for the ad to be hidden. The splash activity is not finished here, so
        // it stays on the back stack.
        splash.startActivity(new Intent(splash, MOBILE_MyCreationActivity.class));
    }

    /**
     * Showing or clicking the ad starts nothing. Only adHidden or adNotDisplayed moves the user
     * on.
     */
    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // This also runs when no ad could be shown, so the user still reaches the creations
        // screen.
        splash.startActivity(new Intent(splash, MOBILE_MyCreationActivity.class));
    }
}
