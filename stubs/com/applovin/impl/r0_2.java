// Stand-in for the AppLovin SDK, which is not served here: an internal result dispatcher.
package com.applovin.impl;

/** Hands results on; the stand-in has none to hand on. */
public class r0_2 {
    /** Hands [result] to [listener] at [timeMillis]. */
    public static void V(s0_2.a_2 listener, long timeMillis, s0_2 result) {
    }
}
