// Stand-in for an AdMob mediation adapter, which is not served here: its banner, interstitial and rewarded ads.
package mediationadapter

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAd

class AdapterBanner(@JvmField val loadCallback: MediationAdLoadCallback<*, *>)

/** The loaded interstitial, cleared once it closes, and the callback mediation gave for it. */
class AdapterInterstitial(
    @JvmField var interstitialAd: InterstitialAd?,
    @JvmField val interstitialCallback: MediationInterstitialAdCallback,
)

/** The loaded rewarded ad, cleared once it closes, and the callback mediation gave for it. */
class AdapterRewarded(
    @JvmField var rewardedAd: RewardedAd?,
    @JvmField val rewardedCallback: MediationRewardedAdCallback,
)
