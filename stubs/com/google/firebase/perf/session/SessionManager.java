// Compile-time stand-in for Firebase Performance's session manager (the SDK is not served here),
// whose session update app/dispatch2/DispatchRunnable.kt's kind 1 runs;
// app/dispatch2/DispatchRunnable.kt only builds kind 16: nothing here runs.
package com.google.firebase.perf.session;

import android.content.Context;

/** Stand-in for the session manager. */
public class SessionManager {
    private SessionManager() {
        throw new UnsupportedOperationException("Firebase Performance internal: not reachable from the app");
    }

    /** Stand-in for the gauge collection update of [session]. */
    public static void b(SessionManager manager, Context context, PerfSession session) {
        throw new UnsupportedOperationException("Firebase Performance internal: not reachable from the app");
    }
}
