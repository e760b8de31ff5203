// Stand-in for the Vungle SDK, which is not served here: its internal analytics.
package com.vungle.ads;

/** Its internal analytics. */
public class k_2 {
    /** Logs [report] with its texts; the stand-in sends nothing. */
    public static void a(com.vungle.ads.internal.protos.g_2 report, String placementId, String creativeId, String eventId, String url) {
    }
}
