// Compile-time stand-in for a Criteo SDK internal under its obfuscated name: the visibility
// tracker of a native ad's view, whose polling step app/dispatch5/TaskRunnable.kt's kind 19 copies.
// The app never constructs that holder: nothing here runs.
package com.criteo.publisher.advancednative;

import android.os.Handler;
import java.lang.ref.Reference;

/** Stand-in for the visibility tracker. */
public class p_2 {
    /** Stand-in for the tracked view. */
    public Reference<?> b;
    /** Stand-in for the visibility checker. */
    public Checker c;
    /** Stand-in for the poller. */
    public Poller d;
    /** Stand-in for the visibility listener. */
    public Listener f;

    private p_2() {
        throw new UnsupportedOperationException("Criteo internal: not reachable from the app");
    }

    /** Stand-in for the visibility checker. */
    public static class Checker {
        public Object rect;
    }

    /** Stand-in for the poller. */
    public static class Poller {
        public Handler b;
    }

    /** Stand-in for the visibility listener: `c()` visible, `b()` not visible. */
    public interface Listener {
        void c();

        void b();
    }
}
