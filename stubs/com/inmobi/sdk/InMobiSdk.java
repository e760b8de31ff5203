// Stand-in for the InMobi SDK, which is not served here: its entry point.
package com.inmobi.sdk;

import org.json.JSONObject;

/** Keeps the SDK's consent and initialises it. */
public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    public static final String IM_GDPR_CONSENT_GDPR_APPLIES = "gdpr";
    public static final String IM_GDPR_CONSENT_IAB = "gdpr_consent";

    private static JSONObject gdprConsent;

    private InMobiSdk() {}

    /** Keeps the GDPR consent given as [consent]'s keys. */
    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }

    /** The SDK's start-up work on its own thread; the stand-in has none. */
    public static void b() {
    }

    /** Tells [listener] how initialisation ended: [error] is null on success. */
    public static void c(SdkInitializationListener listener, String error) {
        listener.onInitializationComplete(error == null ? null : new Error(error));
    }
}
