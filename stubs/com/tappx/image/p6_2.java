// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): a VAST result, which
// app/executor/TaskRunnable.java's kind 23 hands on;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package com.tappx.image;

/** Stand-in for the result. */
public class p6_2 {
    private p6_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
