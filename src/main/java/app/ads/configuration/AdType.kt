package app.ads.configuration

/**
 * The ad format a paid event came from.
 */
enum class AdType {
    APP_OPEN,
    BANNER,
    INTERSTITIAL,
    NATIVE,
}
