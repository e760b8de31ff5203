// Stand-in for the Amazon Publisher Services SDK, which is not served here: its viewability session.
package com.amazon.device.ads;

import android.view.View;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;

/** Measures the viewability of an ad; the stand-in measures nothing. */
public final class DtbOmSdkSessionManager {
    /** Registers [view] as a view that may cover the ad for [purpose]; nothing to measure here. */
    public static void c(DtbOmSdkSessionManager manager, View view, FriendlyObstructionPurpose purpose) {
    }
}
