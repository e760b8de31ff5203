// Stand-in for the AppLovin SDK, which is not served here: a MAX ad.
package com.applovin.mediation;

/** An ad served through MAX mediation; the stand-in serves none. */
public interface MaxAd {
}
