// Stand-in for an AdMob mediation adapter, which is not served here: its banner, interstitial and rewarded requests.
package app.ads.listeners

import adserver.BannerAd
import adserver.BannerListener
import adserver.FullScreenListener

class BannerRequest(@JvmField val bannerAd: BannerAd, @JvmField val listener: BannerListener)

class FavoritesEvent(@JvmField val listener: FullScreenListener)

class RewardedAdHolder(@JvmField val listener: FullScreenListener)
