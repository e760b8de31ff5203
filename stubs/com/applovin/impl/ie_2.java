// Stand-in for the AppLovin SDK, which is not served here: an internal mediated ad.
package com.applovin.impl;

/** An internal mediated ad. */
public class ie_2 {
}
