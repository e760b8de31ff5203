package factory

import ads.banner.BannerAdLoader
import app.ads.configuration.BannerAdsConfiguration

/**
 * A banner waterfall: its slots, the order of their nicknames, whether ad-quality checks are on
 * (read at each load) and whether its banners collapse.
 */
class BannerLoaderFactory(
    val items: List<BannerAdsConfiguration>,
    val defaultNetworksOrder: List<String>,
    val checkProvider: () -> Boolean,
    val collapsible: Boolean,
) {
    val unitIds: List<String> get() = defaultNetworksOrder

    /** A loader for the slot named [nickname]; IllegalArgumentException when there is none. */
    fun createLoader(nickname: String): BannerAdLoader {
        val config = items.firstOrNull { it.nickname == nickname }
            ?: throw IllegalArgumentException("No banner slot $nickname")
        return BannerAdLoader(config, checkProvider(), collapsible)
    }
}
