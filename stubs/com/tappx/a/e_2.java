// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): the ad cache whose
// expired entries app/dispatch5/TaskRunnable.kt's kind 21 drops. The app never constructs that
// holder: nothing here runs.
package com.tappx.a;

import android.os.Handler;
import java.util.Map;

/** Stand-in for the ad cache. */
public class e_2 {
    private e_2() {
        throw unreachable();
    }

    /** Stand-in for the cache's clock. */
    public static Clock a(e_2 cache) {
        throw unreachable();
    }

    /** Stand-in for the cache's entries by key. */
    public static Map<String, Object> b(e_2 cache) {
        throw unreachable();
    }

    /** Stand-in for the periodic cleanup. */
    public static Runnable c(e_2 cache) {
        throw unreachable();
    }

    /** Stand-in for the cache's handler. */
    public static Handler d(e_2 cache) {
        throw unreachable();
    }

    /** Stand-in for the clock giving the expiry threshold. */
    public interface Clock {
        long b();
    }

    static UnsupportedOperationException unreachable() {
        return new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
