package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp ad SDK's ad handle, which can't be had here. It carries nothing: no
 * ad is ever loaded.
 */
public class Ad {
}
