// Compile-time stand-in for an AppLovin SDK internal (the SDK is not served here): an ad view whose
// script step app/dispatch2/DispatchRunnable.kt's kind 26 runs;
// app/dispatch2/DispatchRunnable.kt only builds kind 16: nothing here runs.
package com.applovin.impl.adview;

/** Stand-in for the ad view. */
public class a_2 {
    private a_2() {
        throw new UnsupportedOperationException("AppLovin internal: not reachable from the app");
    }

    public static void n(a_2 view, String first, String second) {
        throw new UnsupportedOperationException("AppLovin internal: not reachable from the app");
    }
}
