package adapters

import app.ads.configuration.SimpleAdsConfiguration

/**
 * The network that a native ad is loaded from, found by nickname in the native waterfall, with
 * whether the ad-quality check was enabled at lookup.
 */
class NativeAdResult(
    @JvmField val network: SimpleAdsConfiguration,
    @JvmField val qualityCheckEnabled: Boolean,
)
