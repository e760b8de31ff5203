// Stand-in for the Google Mobile Ads SDK, which is not served here: an ad's video.
package com.google.android.gms.ads;

/** Controls the video of an ad; the stand-in's ads hold none. */
public final class VideoController {
    public boolean hasVideoContent() { return false; }
}
