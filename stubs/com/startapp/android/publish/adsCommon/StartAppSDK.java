package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's set-up call: there is no ad service here, so it does nothing.
 */
public class StartAppSDK {
    /**
     * The real SDK starts its ad service here.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
