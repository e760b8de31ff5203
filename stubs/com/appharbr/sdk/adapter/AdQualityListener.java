// Stand-in for the AppHarbr ad-quality SDK, which is not served here: ad quality events.
package com.appharbr.sdk.adapter;

/** Told of the quality checks of a mediated ad. */
public interface AdQualityListener {
}
