// Stand-in for the Meta Audience Network SDK, which is not served here: a media view's implementation.
package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;

/** Draws the media of a native ad into a [MediaView]. */
public interface MediaViewApi {
    void initialize(AdViewConstructorParams params, MediaView view);
}
