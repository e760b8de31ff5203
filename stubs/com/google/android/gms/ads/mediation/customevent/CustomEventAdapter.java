// Stand-in for the Google Mobile Ads SDK, which is not served here: the custom event adapter.
package com.google.android.gms.ads.mediation.customevent;

/** The adapter that runs a publisher's own custom event classes in mediation. */
public final class CustomEventAdapter {
}
