// Stand-in for the Google Mobile Ads SDK, which is not served here: its protobuf size helper.
package com.google.android.gms.internal.ads;

/** Sizes of protobuf wire values. */
public final class zzgyc {
    private zzgyc() {}

    /** The length in bytes of [value] written as an unsigned varint: 1 to 5. */
    public static int zzD(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
