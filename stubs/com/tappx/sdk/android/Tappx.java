// Stand-in for the Tappx SDK, which is not served here: its entry point.
package com.tappx.sdk.android;

import android.content.Context;

/** Hands out the SDK's privacy manager. */
public final class Tappx {
    private static TappxPrivacyManager privacyManager;

    private Tappx() {}

    public static synchronized TappxPrivacyManager getPrivacyManager(Context context) {
        if (privacyManager == null) privacyManager = new StoredPrivacyManager();
        return privacyManager;
    }

    /** Keeps the consent and privacy strings it is given; it shows no disclaimer. */
    private static final class StoredPrivacyManager implements TappxPrivacyManager {
        private Boolean personalInfoConsent;
        private boolean autoPrivacyDisclaimerEnabled = true;
        private String gdprConsent;
        private String usPrivacy;
        private String globalPrivacyPlatform;

        @Override public void checkAndShowPrivacyDisclaimer(android.app.Activity activity) {}

        @Override public void checkAndShowPrivacyDisclaimer(android.app.Activity activity, Runnable then) {
            if (then != null) then.run();
        }

        @Override public void grantPersonalInfoConsent() { personalInfoConsent = true; }

        @Override public void denyPersonalInfoConsent() { personalInfoConsent = false; }

        @Override public void renewPrivacyConsent(android.app.Activity activity) { personalInfoConsent = null; }

        @Override public void setAutoPrivacyDisclaimerEnabled(boolean enabled) { autoPrivacyDisclaimerEnabled = enabled; }

        @Override public void setGDPRConsent(String consent) { gdprConsent = consent; }

        @Override public void setUSPrivacy(String privacy) { usPrivacy = privacy; }

        @Override public void setGlobalPrivacyPlatform(String gpp) { globalPrivacyPlatform = gpp; }
    }
}
