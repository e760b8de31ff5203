// Stand-in for the Amazon Publisher Services SDK, which is not served here: the mediating network.
package com.amazon.device.ads;

/** The network that mediates the SDK's bids. */
public enum DTBAdNetwork {
    ADMOB
}
