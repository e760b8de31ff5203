// Stand-in for the InMobi SDK, which is not served here: an internal ad listener.
package com.inmobi.media;

/** An internal ad listener. */
public class T1_2 {
}
