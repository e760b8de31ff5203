// Stand-in for the Tappx SDK, which is not served here: an internal loader.
package com.tappx.image;

/** An internal loader of the SDK. */
public class h1 {
    /** Told whether a load went well. */
    public interface c {
        void a(boolean success);
    }
}
