// Stand-in for the InMobi SDK, which is not served here: an internal ad unit controller.
package com.inmobi.media;

import android.app.Activity;
import android.view.View;

/** Shows an ad unit in a view or an activity; the stand-in has no ad to show. */
public class W_2 {
    /** Shows [unit] in [view] from [timeMillis]; [autoplay] starts it. */
    public static void a(W_2 controller, View view, long timeMillis, boolean autoplay, M9_2 unit) {
    }

    /** Shows [unit] over [activity] from [timeMillis]; [autoplay] starts it. */
    public static void a(W_2 controller, Activity activity, long timeMillis, boolean autoplay, M9_2 unit) {
    }
}
