// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): a pending request key,
// which app/executor/TaskRunnable.java's kind 26 removes;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package com.tappx.image;

/** Stand-in for the key. */
public class u6_2 {
    private u6_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
