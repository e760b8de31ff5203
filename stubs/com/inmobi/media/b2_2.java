// Stand-in for the InMobi SDK, which is not served here: a view of an ad with a click handler.
package com.inmobi.media;

import android.view.View;

/** An ad view of the SDK; the stand-in counts the clicks it is told of. */
public class b2_2 {
    /** How many clicks [a] has handled. */
    public int clicks;

    /** Handles a click on [view] for [handler]. */
    public static void a(b2_2 handler, View view) {
        handler.clicks++;
    }
}
