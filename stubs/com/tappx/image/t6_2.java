// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): a queued item, which
// app/executor/TaskRunnable.java's kind 28 queues;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package com.tappx.image;

/** Stand-in for the item. */
public class t6_2 {
    private t6_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
