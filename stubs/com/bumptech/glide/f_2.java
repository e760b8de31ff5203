// Compile-time stand-in for a Glide internal under its obfuscated name: a request whose manager
// app/dispatch5/TaskRunnable.kt's kind 18 hands it back to. The app never constructs that holder:
// nothing here runs.
package com.bumptech.glide;

/** Stand-in for the request. */
public class f_2 {
    /** Stand-in for the request's manager. */
    public Manager d;

    private f_2() {
        throw new UnsupportedOperationException("Glide internal: not reachable from the app");
    }

    /** Stand-in for the manager. */
    public interface Manager {
        void g(f_2 request);
    }
}
