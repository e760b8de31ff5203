/*
 * Groups one interstitial placement's ids and optional extra slot id, with the network defaulting
 * to ADMOB.
 */
package app.ads.configuration

data class InterstitialAdsConfiguration(
    val nickname: String,
    val adUnitId: String,
    val amazonSlotId: String?,
    val adSdk: AdNetworkType = AdNetworkType.ADMOB
)
