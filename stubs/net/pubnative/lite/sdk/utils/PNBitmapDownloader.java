// Stand-in for the PubNative HyBid SDK, which is not served here: image downloads.
package net.pubnative.lite.sdk.utils;

import android.graphics.Bitmap;

/** Downloads the images of ads; the stand-in downloads none. */
public class PNBitmapDownloader {
    /** Hands a downloaded [bitmap] on. */
    public static void a(PNBitmapDownloader downloader, Bitmap bitmap) {
    }

    /** Hands a failed download's [error] on. */
    public static void b(PNBitmapDownloader downloader, Exception error) {
    }
}
