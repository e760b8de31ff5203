// Stand-in for the Google Mobile Ads SDK, which is not served here: its entry point.
package com.google.android.gms.ads;

import android.content.Context;

/** Initialises the SDK and keeps its global settings. */
public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static float appVolume = 1.0f;
    private static boolean appMuted;
    private static boolean initialized;

    private MobileAds() {}

    /** Initialisation completes at once: the stand-in has nothing to fetch. */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void setAppVolume(float volume) { appVolume = volume; }

    public static void setAppMuted(boolean muted) { appMuted = muted; }
}
