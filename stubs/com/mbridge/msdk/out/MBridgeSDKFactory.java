// Stand-in for the Mintegral SDK, which is not served here: its entry point.
package com.mbridge.msdk.out;

import android.content.Context;

/** Hands out the SDK. */
public final class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    private MBridgeSDKFactory() {}

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    /** The SDK: keeps the user's consent. */
    public static final class MBridgeSDK {
        private int consentStatus = -1;

        /** Keeps the consent: 1 given, 0 refused. */
        public void setConsentStatus(Context context, int status) {
            consentStatus = status;
        }
    }
}
