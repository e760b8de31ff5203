// Compile-time stand-in for the AppLovin SDK's internal log sink, which app/core2/CommonUtils.kt (a
// copy of bundled SDK helpers that the app never calls) writes to: nothing here runs.
package com.applovin.impl.sdk;

/** Stand-in for the SDK's log sink. */
public class n_2 {
    private n_2() {
    }

    public void a(String tag, String message) {
        throw new UnsupportedOperationException("AppLovin internal: not reachable from the app");
    }
}
