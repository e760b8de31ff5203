// Stand-in for the AppLovin SDK, which is not served here: its entry point.
package com.applovin.sdk;

import android.content.Context;

/** The SDK of one app; initialisation completes at once. */
public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdkInitializationConfiguration configuration;

    private AppLovinSdk() {}

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /** Initialises the SDK with [configuration]; [listener], when given, is told at once. */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        this.configuration = configuration;
        if (listener != null) listener.onSdkInitialized();
    }

    /** Told when the SDK finished initialising. */
    public interface SdkInitializationListener {
        void onSdkInitialized();
    }
}
