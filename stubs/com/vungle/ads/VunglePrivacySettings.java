// Stand-in for the Vungle SDK, which is not served here: privacy settings.
package com.vungle.ads;

/** Keeps the user's consent for the SDK. */
public final class VunglePrivacySettings {
    private static Boolean gdprConsent;
    private static String gdprMessageVersion;

    private VunglePrivacySettings() {}

    /** Keeps the GDPR [consent], given through the consent message of [messageVersion]. */
    public static void setGDPRStatus(boolean consent, String messageVersion) {
        gdprConsent = consent;
        gdprMessageVersion = messageVersion;
    }
}
