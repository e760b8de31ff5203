// Stand-in for the Vungle SDK, which is not served here: an internal ad placement.
package com.vungle.ads;

/** An internal ad placement. */
public class N_2 {
}
