// Stand-in for the AppLovin SDK, which is not served here: an internal ad format.
package com.applovin.impl;

/** An internal ad format. */
public class la_2 {
}
