// Stand-in for the AppLovin SDK, which is not served here: an internal mediation adapter.
package com.applovin.impl.mediation;

/** An internal mediation adapter. */
public class g_2 {
}
