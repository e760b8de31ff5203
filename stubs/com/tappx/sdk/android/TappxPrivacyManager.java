// Stand-in for the Tappx SDK, which is not served here: privacy settings.
package com.tappx.sdk.android;

import android.app.Activity;

/** Keeps the user's consent and privacy strings, and may show a privacy disclaimer. */
public interface TappxPrivacyManager {
    void checkAndShowPrivacyDisclaimer(Activity activity);

    /** Shows the disclaimer when one is due, then runs [then]. */
    void checkAndShowPrivacyDisclaimer(Activity activity, Runnable then);

    void grantPersonalInfoConsent();

    void denyPersonalInfoConsent();

    void renewPrivacyConsent(Activity activity);

    void setAutoPrivacyDisclaimerEnabled(boolean enabled);

    void setGDPRConsent(String consent);

    void setUSPrivacy(String privacy);

    void setGlobalPrivacyPlatform(String gpp);
}
