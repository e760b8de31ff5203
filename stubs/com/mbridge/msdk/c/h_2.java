// Compile-time stand-in for the Mintegral SDK's internal setting store, which
// app/core2/CommonUtils.kt (a copy of bundled SDK helpers that the app never calls) reads: nothing
// here runs.
package com.mbridge.msdk.c;

/** Stand-in for the setting store. */
public class h_2 {
    private h_2() {
    }

    public g_2 b(String appId) {
        throw new UnsupportedOperationException("Mintegral internal: not reachable from the app");
    }
}
