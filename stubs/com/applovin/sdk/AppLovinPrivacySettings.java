// Stand-in for the AppLovin SDK, which is not served here: privacy settings.
package com.applovin.sdk;

import android.content.Context;

/** Keeps the user's consent for the SDK. */
public final class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;

    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }
}
