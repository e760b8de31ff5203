// Stand-in for the Vungle SDK, which is not served here: the platform's device identifiers.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

/** The device identifiers the SDK reports; the app set id arrives from Play services. */
public class b_2 {
    public String appSetId;

    /** Keeps the app set id of [info]. */
    public static void b(b_2 platform, AppSetIdInfo info) {
        platform.appSetId = info.getId();
    }
}
