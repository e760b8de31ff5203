// Stand-in for the InMobi SDK, which is not served here: a start-up step.
package com.inmobi.media;

/** A start-up step of the SDK; the stand-in has none to do. */
public final class n2_2 {
    private n2_2() {}

    public static void a() {
    }
}
