// Stand-in for the AppLovin SDK, which is not served here: an internal view listener.
package com.applovin.impl;

/** An internal view listener. */
public class C3_2 {
}
