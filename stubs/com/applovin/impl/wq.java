// Stand-in for the AppLovin SDK, which is not served here: an internal timer.
package com.applovin.impl;

/** An internal timer of the SDK. */
public class wq {
    /** A task the timer runs; the stand-in schedules none. */
    public static class a_2 {
        /** Runs [task] for [owner] at [timeMillis]. */
        public static void e(a_2 task, Object owner, long timeMillis) {
        }
    }
}
