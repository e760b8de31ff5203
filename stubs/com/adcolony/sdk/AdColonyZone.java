// Stand-in for the AdColony SDK, which is not served here: an ad zone.
package com.adcolony.sdk;

/** The zone an ad request was made for. */
public class AdColonyZone {
}
