/*
 * Minimal placement settings: nickname, ad unit id and network, which defaults to ADMOB.
 */
package app.ads.configuration

data class SimpleAdsConfiguration(
    val nickname: String,
    val adUnitId: String,
    val adSdk: AdNetworkType = AdNetworkType.ADMOB
)
