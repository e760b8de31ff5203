// Stand-in for the Amazon Publisher Services SDK, which is not served here: initialisation.
package com.amazon.aps.ads.listeners;

import com.amazon.aps.shared.util.ApsResult;

/** Told how the SDK's initialisation ended. */
public interface ApsInitializationListener {
    void onStatusChanged(ApsResult result);
}
