// Stand-in for the Fyber Marketplace SDK, which is not served here: its entry point.
package com.fyber.inneractive.sdk.external;

/** Keeps the SDK's global settings. */
public final class InneractiveAdManager {
    private static Boolean gdprConsent;

    private InneractiveAdManager() {}

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    /** The SDK's version. */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
