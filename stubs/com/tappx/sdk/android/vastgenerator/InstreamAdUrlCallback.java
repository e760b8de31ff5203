// Stand-in for the Tappx SDK, which is not served here: in-stream ad urls.
package com.tappx.sdk.android.vastgenerator;

import com.tappx.sdk.android.TappxAdError;

/** Told the url of an in-stream ad's VAST, or why there is none. */
public interface InstreamAdUrlCallback {
    void onInstreamAdUrlLoaded(String url);

    void onInstreamAdLoadFailed(TappxAdError error);
}
