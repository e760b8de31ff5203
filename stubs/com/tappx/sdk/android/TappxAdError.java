// Stand-in for the Tappx SDK, which is not served here: an ad error.
package com.tappx.sdk.android;

/** Why a Tappx ad could not be loaded. */
public enum TappxAdError {
    UNSPECIFIED
}
