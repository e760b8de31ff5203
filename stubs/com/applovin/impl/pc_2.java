// Compile-time stand-in for the AppLovin SDK's internal logger, which app/core2/CommonUtils.kt (a
// copy of bundled SDK helpers that the app never calls) logs to: nothing here runs.
package com.applovin.impl;

/** Stand-in for the SDK's logger. */
public final class pc_2 {
    private pc_2() {
    }

    public static void d(String tag, String message) {
        throw new UnsupportedOperationException("AppLovin internal: not reachable from the app");
    }
}
