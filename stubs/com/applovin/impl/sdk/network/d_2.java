// Compile-time stand-in for an AppLovin SDK internal (the SDK is not served here): a postback
// request, which app/dispatch2/DispatchRunnable.kt's kind 27 dispatches;
// app/dispatch2/DispatchRunnable.kt only builds kind 16: nothing here runs.
package com.applovin.impl.sdk.network;

/** Stand-in for the postback request. */
public class d_2 {
    private d_2() {
        throw new UnsupportedOperationException("AppLovin internal: not reachable from the app");
    }
}
