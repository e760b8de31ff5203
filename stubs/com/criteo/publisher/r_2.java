// Stand-in for the Criteo publisher SDK, which is not served here: its log texts for ad units.
package com.criteo.publisher;

/** Describes an ad unit in log messages. */
public final class r_2 {
    private r_2() {}

    /** The interstitial as named in log messages. */
    public static String a(CriteoInterstitial interstitial) {
        return String.valueOf(interstitial);
    }

    /** The bid as named in log messages. */
    public static String b(Bid bid) {
        return String.valueOf(bid);
    }
}
