/*
 * Wraps an animated drawable and its source Uri as an ads SDK native image; both are returned as
 * given, and the scale is always 1.0.
 */
package ads.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeImage
extends NativeAd.Image {
    public final Drawable drawable;
    public final Uri uri;

    public NativeImage(AnimatedImageDrawable animatedImageDrawable, Uri uri) {
        this.drawable = animatedImageDrawable;
        this.uri = uri;
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final double getScale() {
        return 1.0;
    }

    public final Uri getUri() {
        return this.uri;
    }
}
