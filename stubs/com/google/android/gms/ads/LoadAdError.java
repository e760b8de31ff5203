// Stand-in for the Google Mobile Ads SDK, which is not served here: a failed ad load.
package com.google.android.gms.ads;

/** The error a load ends with; the stand-in SDK answers every load with [NO_FILL]. */
public class LoadAdError extends AdError {
    /** Code of a request that found no ad to serve. */
    public static final int NO_FILL = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";

    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }
}
