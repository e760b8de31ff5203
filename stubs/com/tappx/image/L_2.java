// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): an ad view whose click
// listener app/dispatch5/ViewTouchListener.kt's kind 2 calls. The app never constructs that holder:
// nothing here runs.
package com.tappx.image;

/** Stand-in for an ad view and its click listener. */
public class L_2 {
    /** Stand-in for the click listener. */
    public Listener a;

    private L_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    /** Stand-in for a click listener. */
    public interface Listener {
        void a();
    }
}
