// Stand-in for the Vungle SDK, which is not served here: the base of its ads.
package com.vungle.ads;

/** A Vungle ad, as its listener is told of it. */
public class D_2 {
}
