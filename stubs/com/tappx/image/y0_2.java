// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): a worker whose queue
// app/executor/TaskRunnable.java's kind 28 puts into;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package com.tappx.image;

import java.util.concurrent.BlockingQueue;

/** Stand-in for the worker. */
public class y0_2 {
    private y0_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    public static BlockingQueue<t6_2> a(y0_2 worker) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
