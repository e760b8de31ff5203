// Stand-in for the AppLovin SDK, which is not served here: an ad.
package com.applovin.impl.sdk.ad;

/** An ad of the SDK. */
public class e_2 {
}
