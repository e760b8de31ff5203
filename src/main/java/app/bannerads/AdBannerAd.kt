package app.bannerads

/**
 * A loaded banner ad, as the ad cache keeps it.
 */
interface AdBannerAd
