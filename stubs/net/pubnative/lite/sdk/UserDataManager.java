// Stand-in for the PubNative HyBid SDK, which is not served here: user consent.
package net.pubnative.lite.sdk;

/** Keeps whether the user consented to the use of personal data. */
public final class UserDataManager {
    private Boolean consent;

    public void grantConsent() { consent = true; }

    public void denyConsent() { consent = false; }
}
