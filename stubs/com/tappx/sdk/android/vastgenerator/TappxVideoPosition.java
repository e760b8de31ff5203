// Stand-in for the Tappx SDK, which is not served here: an in-stream ad position.
package com.tappx.sdk.android.vastgenerator;

/** Where in a video an in-stream ad plays. */
public enum TappxVideoPosition {
    PRE_ROLL,
    MID_ROLL,
    POST_ROLL
}
