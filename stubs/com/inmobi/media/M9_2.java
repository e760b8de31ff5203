// Stand-in for the InMobi SDK, which is not served here: an internal ad unit.
package com.inmobi.media;

/** An internal ad unit. */
public class M9_2 {
}
