// Stand-in for the Google Mobile Ads SDK, which is not served here: a native ad's media.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoController;

/** The main image or video of a native ad. */
public interface MediaContent {
    VideoController getVideoController();
}
