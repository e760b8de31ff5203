// Stand-in for Google Play Billing's internal protocol-buffer enum (not served here).
package com.google.android.gms.internal.play_billing;

/** A protocol-buffer enum value: zzc() is its number. */
public interface zzhe {
    int zzc();
}
