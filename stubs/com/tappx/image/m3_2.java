// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): an ad view's touch handler,
// whose view's click listener app/dispatch5/ViewTouchListener.kt's kind 1 calls. The app never
// constructs that holder: nothing here runs.
package com.tappx.image;

/** Stand-in for the touch handler and its click listener. */
public class m3_2 {
    /** Stand-in for the click listener. */
    public L_2.Listener a;

    private m3_2() {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    /** Stand-in for the handler's view. */
    public static m3_2 a(m3_2 handler) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }
}
