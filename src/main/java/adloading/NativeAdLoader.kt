package adloading

import adapters.NativeAdResult
import android.content.Context
import androidx.core.os.bundleOf
import app.ads.configuration.SimpleAdsConfiguration
import app.nativead.CleanerReference
import app.nativead.NativeAdLoadListener
import app.nativead2.NativeAdViewInflater
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import revenue.PaidEventListener

/**
 * Loads the native ad of one waterfall network through Google Mobile Ads for a Maybe: its view
 * (after the ad-quality check when [network] has it on), or nothing when the network fills none.
 * [nonPersonalized] true asks for a non-personalised ad.
 */
class NativeAdLoader(
    val network: NativeAdResult,
    val context: Context,
    val viewInflater: NativeAdViewInflater,
    val paidEventListener: PaidEventListener,
    val nonPersonalized: Boolean?
) : MaybeOnSubscribe<Any?>, CleanerReference {

    override val isEnabled: Boolean get() = network.qualityCheckEnabled

    override val config: SimpleAdsConfiguration get() = network.network

    override fun subscribe(emitter: MaybeEmitter<Any?>) {
        val request = AdRequest.Builder()
        if (nonPersonalized == true) {
            request.addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf("npa" to "1"))
        }
        AdLoader.Builder(context, config.adUnitId)
            .forNativeAd(NativeAdLoadListener(this, context, emitter, viewInflater, paidEventListener))
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (!emitter.isDisposed) emitter.onComplete()
                }
            })
            .build()
            .loadAd(request.build())
    }
}
