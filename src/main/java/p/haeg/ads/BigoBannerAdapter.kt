/*
 * Finds the Bigo BannerAd that sits behind a mediated banner, choosing the lookup by mediation
 * SDK. Under MAX it searches the ad object directly, and under AdMob or GAM it first finds the
 * custom event adapter and then searches inside it. For any other SDK it returns the raw ad
 * object.
 */
package p.haeg.ads

import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import sg.bigo.ads.api.BannerAd

class BigoBannerAdapter(
    override val adNetworkParams: AdNetworkParams
) : TaskRunner() {

    override fun resolveAdObject(): Any? = when (adNetworkParams.mediation().mediationSdk()) {
        AdSdk.MAX -> createBigoBanner()
        AdSdk.ADMOB, AdSdk.GAM -> createBigoBannerAdapter()
        else -> adNetworkParams.adObject()
    }

    override fun createAdInfo(): BigoBannerInfo {
        return BigoBannerInfo(adNetworkParams = adNetworkParams)
    }

    override fun createExtraInfo(): Void? = null

    /**
     * Returns null if the Bigo class is missing or no adapter is found; otherwise it searches the
     * found adapter for the banner.
     */
    fun createBigoBannerAdapter(): Any? {
        if (!ClassChecker.classExists("sg.bigo.ads.api.BannerAd")) {
            Logger.log("Bigo class [sg.bigo.ads.api.BannerAd] does not exists, please check!")
            return null
        }
        val config = bigoConfig
        val adapter = ReflectionHelper.findObject(
            MediaPlayerType.BIGO_MEDIATOR_OBJECT,
            CustomEventAdapter::class.java,
            adNetworkParams.adObject(),
            config.mediatorConfig().md
        )
        return adapter?.let { adapterNotNull ->
            ReflectionHelper.findObject(
                MediaPlayerType.BIGO_BANNER_OBJECT,
                BannerAd::class.java,
                adapterNotNull,
                config.bannerConfig().md
            )
        }
    }

    fun createBigoBanner(): Any? {
        // Unlike the adapter path, a missing class returns null without logging.
        if (!ClassChecker.classExists("sg.bigo.ads.api.BannerAd")) {
            return null
        }
        return ReflectionHelper.findObject(
            MediaPlayerType.BIGO_BANNER_OBJECT,
            BannerAd::class.java,
            adNetworkParams.adObject(),
            bigoConfig.bannerConfig().md
        )
    }

    /**
     * Reads the registry on every access. The unchecked cast throws if the registry returns any
     * other type or null.
     */
    val bigoConfig: BigoBannerConfig
        get() = ConfigRegistry.getInstance().getAdNetworkConfig(AdSdk.BIGO_ADS, AdFormat.BANNER) as BigoBannerConfig
}
