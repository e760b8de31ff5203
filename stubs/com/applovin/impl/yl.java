// Stand-in for the AppLovin SDK, which is not served here: an internal watchdog.
package com.applovin.impl;

/** Watches a thread of the SDK; the stand-in watches none. */
public class yl {
    /** Checks [thread] at [timeMillis]. */
    public static void a(yl watchdog, Thread thread, long timeMillis) {
    }
}
