// Stand-in for the AppLovin SDK, which is not served here: an internal timed result.
package com.applovin.impl;

/** An internal result of the SDK. */
public class s0_2 {
    /** Hears a result. */
    public static class a_2 {
    }
}
