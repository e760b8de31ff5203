// Stand-in for the Tappx SDK, which is not served here: an internal view.
package com.tappx.image;

/** An internal view of the SDK. */
public class b1 {
    /** Told when the view was clicked. */
    public interface a {
        void a();
    }
}
