package app.nativead

import app.ads.configuration.SimpleAdsConfiguration

/**
 * The native ad network a load belongs to: its ad unit ([config]) and whether the ad-quality check
 * ([isEnabled]) runs on its ads before they show.
 */
interface CleanerReference {
    val isEnabled: Boolean
    val config: SimpleAdsConfiguration
}

/** The placement the ad-quality check files a native ad under: the network's nickname. */
val SimpleAdsConfiguration.placementId: String get() = nickname

/** The ad unit of a native ad, as the ad-quality log names it. */
val SimpleAdsConfiguration.adId: String get() = adUnitId
