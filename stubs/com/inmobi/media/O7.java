// Stand-in for the InMobi SDK, which is not served here: an internal ad unit.
package com.inmobi.media;

/** An internal ad unit of the SDK. */
public class O7 {
}
