// Stand-in for the InMobi SDK, which is not served here: its in-ad browser's location prompt.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/** Answers a page's request for the location from the prompt's buttons. */
public final class R9_2 {
    private R9_2() {}

    /** The allow button: grants [origin] the location, not kept. */
    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
    }

    /** The deny button: refuses [origin] the location, not kept. */
    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, false, false);
    }
}
