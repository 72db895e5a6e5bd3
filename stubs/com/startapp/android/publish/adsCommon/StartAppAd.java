package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Stand-in for the StartApp ad SDK's interstitial, which can't be had here. No ad is ever shown:
 * showAd tells its listener adNotDisplayed, so each screen goes on as its listener says. The
 * lifecycle calls do nothing.
 */
public class StartAppAd {
    public final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * Unlike the real SDK, which shows a loaded interstitial, this reports adNotDisplayed at once,
     * on the caller's thread.
     */
    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(new Ad());
    }

    public void onBackPressed() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
