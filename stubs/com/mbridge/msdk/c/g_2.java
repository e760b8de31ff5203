// Compile-time stand-in for the Mintegral SDK's internal app setting, which app/core2/CommonUtils.kt
// (a copy of bundled SDK helpers that the app never calls) reads: nothing uses it.
package com.mbridge.msdk.c;

/** Stand-in for an app's setting. */
public class g_2 {
    private g_2() {
    }
}
