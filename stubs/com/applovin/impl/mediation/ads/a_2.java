// Stand-in for the AppLovin SDK, which is not served here: an internal mediated ad.
package com.applovin.impl.mediation.ads;

/** An internal mediated ad. */
public class a_2 {
    /** Its listener. */
    public static class a_3 {
    }
}
