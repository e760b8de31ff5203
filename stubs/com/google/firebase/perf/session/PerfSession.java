// Compile-time stand-in for Firebase Performance's session (the SDK is not served here), which
// app/dispatch2/DispatchRunnable.kt's kind 1 passes on;
// app/dispatch2/DispatchRunnable.kt only builds kind 16: nothing here runs.
package com.google.firebase.perf.session;

/** Stand-in for a performance session. */
public class PerfSession {
    private PerfSession() {
        throw new UnsupportedOperationException("Firebase Performance internal: not reachable from the app");
    }
}
