// Compile-time stand-in for an AppLovin SDK internal (the SDK is not served here): the postback
// service whose dispatch step app/dispatch2/DispatchRunnable.kt's kind 27 runs;
// app/dispatch2/DispatchRunnable.kt only builds kind 16: nothing here runs.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

/** Stand-in for the postback service. */
public class b_2 {
    private b_2() {
        throw new UnsupportedOperationException("AppLovin internal: not reachable from the app");
    }

    public static void f(b_2 service, d_2 request, AppLovinPostbackListener listener) {
        throw new UnsupportedOperationException("AppLovin internal: not reachable from the app");
    }
}
