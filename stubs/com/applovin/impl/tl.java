// Stand-in for the AppLovin SDK, which is not served here: an internal event.
package com.applovin.impl;

/** An internal event of the SDK. */
public class tl {
}
