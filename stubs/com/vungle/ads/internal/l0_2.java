// Stand-in for the Vungle SDK, which is not served here: its internal ad loader.
package com.vungle.ads.internal;

import android.content.Context;

/** Its internal ad loader. */
public class l0_2 {
    /** Loads the ad of [placementId]; the stand-in loads none. */
    public static void c(Context context, String placementId, l0_2 loader, com.vungle.ads.N_2 placement, deps.SdkDependency dependency) {
    }
}
