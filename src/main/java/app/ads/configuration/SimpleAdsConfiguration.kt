package app.ads.configuration

/**
 * Minimal ad slot description; adSdk defaults to ADMOB when omitted.
 */
data class SimpleAdsConfiguration(
    val nickname: String,
    val adSdk: AdNetworkType = AdNetworkType.ADMOB,
    val adUnitId: String
)
