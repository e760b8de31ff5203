// Compile-time stand-in for the Mintegral SDK's internal controller, whose app id
// app/core2/CommonUtils.kt (a copy of bundled SDK helpers that the app never calls) reads: nothing
// here runs.
package com.mbridge.msdk.foundation.controller;

/** Stand-in for the SDK's controller. */
public class c_2 {
    private c_2() {
    }

    public static c_2 m() {
        throw new UnsupportedOperationException("Mintegral internal: not reachable from the app");
    }

    public String k() {
        throw new UnsupportedOperationException("Mintegral internal: not reachable from the app");
    }
}
