// Stand-in for the Vungle SDK, which is not served here: an internal report.
package com.vungle.ads.internal.protos;

/** An internal report. */
public class g_2 {
}
