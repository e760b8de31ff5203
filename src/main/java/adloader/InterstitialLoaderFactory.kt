package adloader

import app.ads.configuration.InterstitialAdsConfiguration
import app.ads.interstitial.AdMobInterstitialLoader

/**
 * The interstitial waterfall: its slots, the order of their nicknames, and whether ad-quality
 * checks are on (read at each load).
 */
class InterstitialLoaderFactory(
    val items: List<InterstitialAdsConfiguration>,
    val defaultNetworksOrder: List<String>,
    val enabledProvider: () -> Boolean,
) {
    val configurations: List<InterstitialAdsConfiguration> get() = items
    val nicknames: List<String> get() = defaultNetworksOrder

    /** A loader for the slot named [nickname]; IllegalArgumentException when there is none. */
    fun createLoader(nickname: String): AdMobInterstitialLoader {
        val config = items.firstOrNull { it.nickname == nickname }
            ?: throw IllegalArgumentException("No interstitial slot $nickname")
        return AdMobInterstitialLoader(config, enabledProvider())
    }
}
