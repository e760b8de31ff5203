// Stand-in for the InMobi SDK, which is not served here: its start-up work.
package com.inmobi.media;

/** The SDK's start-up steps, run on its own thread; the stand-in has none to do. */
public final class b3_2 {
    private b3_2() {}

    public static void I() {
    }

    public static void M() {
    }

    public static void O() {
    }
}
