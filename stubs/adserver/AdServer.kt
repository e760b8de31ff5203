// Stand-in for an ad server's AdMob mediation adapter, which is not served here: its banner, interstitial and rewarded requests.
package adserver

import android.view.ViewGroup
import com.google.android.gms.ads.AdView

/** What the adapter tells its publisher about a banner. */
interface BannerListener {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdFailedToLoad(code: Int, message: String)
    fun onAdImpression()
    fun onAdLoaded()
    fun onAdOpened()
}

/** What the adapter tells its publisher about a full-screen ad. */
interface FullScreenListener {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdFailedToShow(code: Int, message: String)
    fun onAdImpression()
    fun onAdOpened()
}

/** A banner view and the container it is shown in. */
class BannerAd(@JvmField var container: ViewGroup?, @JvmField var adView: AdView?)

class AdServerBannerRequest(@JvmField val bannerAd: BannerAd, @JvmField val listener: BannerListener)

class AdServerInterstitial(@JvmField val listener: FullScreenListener)

class AdServerRewarded(@JvmField val listener: FullScreenListener)
