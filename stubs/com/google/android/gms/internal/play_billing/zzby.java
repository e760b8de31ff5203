// Stand-in for Google Play Billing's internal protocol-buffer sizes (not served here).
package com.google.android.gms.internal.play_billing;

/** zzw(value): how many bytes value takes as an unsigned 32-bit varint (1 to 5). */
public final class zzby {
    private zzby() {}

    public static int zzw(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
