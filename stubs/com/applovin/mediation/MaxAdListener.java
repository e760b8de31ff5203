// Stand-in for the AppLovin SDK, which is not served here: MAX ad events.
package com.applovin.mediation;

/** Told of the events of a MAX ad. */
public interface MaxAdListener {
}
