// Stand-in for the Tappx SDK, which is not served here: an ad request.
package com.tappx.sdk.android;

/** A request for a Tappx ad. */
public class AdRequest {
}
