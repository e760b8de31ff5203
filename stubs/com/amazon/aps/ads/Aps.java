// Stand-in for the Amazon Publisher Services SDK, which is not served here: its entry point.
package com.amazon.aps.ads;

import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;

/** Initialises the SDK. */
public final class Aps {
    private Aps() {}

    /** Passes the [result] of registering with [registration] on to [listener]. */
    public static void a(ApsInitializationListener listener, ApsResult result, AdRegistration registration) {
        if (listener != null) listener.onStatusChanged(result);
    }
}
