// Stand-in for the Google Mobile Ads SDK, which is not served here: the older native ad format.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** The older native ad format; only its image asset type is used. */
public abstract class NativeAd {
    /** An image asset: a drawable, its uri and its scale. */
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
