// Stand-in for the Google Mobile Ads SDK, which is not served here: its internal clock holder.
package com.google.android.gms.ads.internal;

/** Hands out the SDK's clock. */
public final class zzv {
    private static final Clock CLOCK = new Clock();

    private zzv() {}

    public static Clock zzC() {
        return CLOCK;
    }

    /** The wall clock. */
    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
