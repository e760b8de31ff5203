// Stand-in for the AppLovin SDK, which is not served here: an internal mediation adapter.
package com.applovin.impl.mediation;

/** An internal mediation adapter. */
public class g_2 {
    /** The adapter's description, which app/core2/CommonUtils.kt (never called) appends. */
    public static String c(g_2 info) {
        throw new UnsupportedOperationException("AppLovin internal: not reachable from the app");
    }
}
