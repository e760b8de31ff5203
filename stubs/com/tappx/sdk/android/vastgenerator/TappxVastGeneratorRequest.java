// Stand-in for the Tappx SDK, which is not served here: a VAST request.
package com.tappx.sdk.android.vastgenerator;

/** A request for the VAST of an in-stream ad. */
public interface TappxVastGeneratorRequest {
}
