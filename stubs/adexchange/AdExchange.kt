// Stand-in for an ad exchange's AdMob mediation adapter, which is not served here: its banner, interstitial and rewarded requests.
package adexchange

import adserver.BannerAd
import adserver.BannerListener
import adserver.FullScreenListener

class AdExchangeBannerRequest(@JvmField val bannerAd: BannerAd, @JvmField val listener: BannerListener)

class AdExchangeInterstitial(@JvmField val listener: FullScreenListener)

class AdExchangeRewarded(@JvmField val listener: FullScreenListener)
