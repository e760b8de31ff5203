// Stand-in for the Google Mobile Ads SDK, which is not served here: one adapter's answer.
package com.google.android.gms.ads;

/** One mediation adapter's answer to a request. */
public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final AdError adError;

    public AdapterResponseInfo(String adapterClassName, AdError adError) {
        this.adapterClassName = adapterClassName;
        this.adError = adError;
    }

    public String getAdapterClassName() { return adapterClassName; }

    /** The error of this adapter, or null when it served the ad. */
    public AdError getAdError() { return adError; }
}
