// Stand-in for the Amazon Publisher Services SDK, which is not served here: the mediating network.
package com.amazon.device.ads;

/** Tells the SDK which network mediates its bids. */
public final class DTBAdNetworkInfo {
    private final DTBAdNetwork adNetwork;

    public DTBAdNetworkInfo(DTBAdNetwork adNetwork) {
        this.adNetwork = adNetwork;
    }
}
