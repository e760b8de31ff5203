// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): a loader with its pending
// requests `a` and notifier `c`, which app/executor/TaskRunnable.java's kind 26 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package com.tappx.image;

import java.util.HashMap;

/** Stand-in for the loader. */
public class V5_2 {
    public HashMap<Object, Object> a;
    public Notifier c;

    private V5_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    /** Stand-in for the notifier. */
    public interface Notifier {
        void b(u6_2 key);
    }
}
