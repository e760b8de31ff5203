/*
 * Groups one banner placement's ids, optional custom size and slot group, with the network
 * defaulting to ADMOB.
 */
package app.ads.configuration

data class BannerAdsConfiguration(
    val nickname: String,
    val adUnitId: String,
    val customSize: CustomSize?,
    val amazonSlotGroupId: String?,
    val adSdk: AdNetworkType = AdNetworkType.ADMOB
)
