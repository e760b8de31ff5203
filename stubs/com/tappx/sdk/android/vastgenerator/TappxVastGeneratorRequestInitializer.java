// Stand-in for the Tappx SDK, which is not served here: VAST requests.
package com.tappx.sdk.android.vastgenerator;

/** Makes the VAST request for an ad at [position], with the highest bitrate and duration allowed. */
public interface TappxVastGeneratorRequestInitializer {
    TappxVastGeneratorRequest init(TappxVideoPosition position, int maxBitrate, int maxDuration);
}
