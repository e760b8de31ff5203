/*
 * Wraps a BidMachine interstitial so it can run through the BaseAdNetwork pipeline. Before
 * construction, the companion builds the request config: it names the VAST activity class,
 * attaches a player config and adds poller settings when the registry holds a DynamicPollerConfig
 * for BidMachine interstitials. The init block then registers the ad object. prepareAd wraps an
 * instance in an InterstitialAdWrapper, and showAd attaches an activity to that wrapper and
 * dispatches the display events in a fixed order.
 */
package p.haeg.ads

import android.app.Activity
import com.appharbr.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers

/**
 * createAdParams runs inside the superclass constructor argument, before any instance exists,
 * which is why it lives in the companion.
 */
internal class BidMachineInterstitialAdNetwork(
    adNetworkParams: AdNetworkParams
) : BaseAdNetwork(adNetworkParams, createAdParams(adNetworkParams)) {

    init {
        registerAd(adNetworkParams.getAdObject(), adNetworkParams.getMediatorExtraData(), null)
    }

    override fun prepareAd(
        adInstance: Any?,
        adEventListener: AdEventListener?
    ) {
        // If the instance or listener is null, or the adapter is not an InterstitialAdapterHolder,
        // the method returns and leaves adWrapper untouched.
        adInstance ?: return
        adEventListener ?: return

        val interstitialAdapterHolder =
            getAdNetworkParams().getAdapter() as? InterstitialAdapterHolder ?: return
        adWrapper = InterstitialAdWrapper(
            adInstance = adInstance,
            adFormat = AdFormat.INTERSTITIAL,
            adEventListener = adEventListener,
            adapterHolder = interstitialAdapterHolder
        )
    }

    override fun showAd(showExtraInfo: Any?) {
        // Show data is applied before any event is dispatched. ON_AD_DISPLAYED carries the raw
        // showExtraInfo, while the two later events carry the resolved activity.
        applyShowData(getAdNetworkParams().getMediatorExtraData().getShowData())
        getEventDispatcher().dispatch(AdEventType.ON_AD_DISPLAYED, showExtraInfo)

        // An Activity passed in is used as is; anything else, including null, falls back to the
        // current activity.
        val activity = if (showExtraInfo is Activity) showExtraInfo else ActivityUtils.getCurrentActivity()
        adWrapper.attachActivity(activity)
        getEventDispatcher().dispatch(AdEventType.ON_AD_ACTIVITY_DISPLAYED, activity)
        getEventDispatcher().dispatch(AdEventType.ON_AD_PLAYER_DATA_READY, activity)
    }

    companion object {
        fun createPlayerConfig(
            adNetworkParams: AdNetworkParams,
        ): PlayerConfigHolder {
            val rc = ConfigRegistry.getInstance()
            // The safe cast gives null when the registry has no entry or an entry of another type.
            // In that case poller stays null and PlayerConfig receives null for it.
            val pollerConfig: DynamicPollerConfig? =

                rc.getConfig(

                    AdSdk.BID_MACHINE,

                    AdFormat.INTERSTITIAL) as? DynamicPollerConfig

            val poller: PollerParams? =
                pollerConfig?.getPollerDetails()?.run {
                    PollerParams(

                        initialDelayMS,

                        timeoutMS,

                        delayMultiplayer,

                        adNetworkParams.getScope(),

                        mainDispatcher = Dispatchers.Main,

                        sharedPref = "javaClassBm_Shared_Pref_key",

                        method = "javaClass"
                    )
                }
            return PlayerConfigHolder(
                PlayerConfig(
                    AdSdk.BID_MACHINE, AdFormat.INTERSTITIAL, VideoAdType.VAST, adNetworkParams.getScope(),
                    MediaPlayerType.BID_MACHINE_INTERSTITIAL_MEDIA_PLAYER,
                    Dispatchers.Default,
                    Dispatchers.Main,
                    null,
                    PlayerConfigOwner.AD,
                    poller
                )
            )
        }

        fun createAdParams(
            adNetworkParams: AdNetworkParams
        ): AdRequestConfig =
            AdRequestConfig(
                AdNetworkInfo(
                    adId = adNetworkParams.getAdId(),
                    adUnitId = adNetworkParams.getAdUnitId(),
                    adSdk = AdSdk.BID_MACHINE,
                    activityClasses = listOf("com.explorestack.iab.vast.activity.VastActivity"),
                    adFormat = AdFormat.INTERSTITIAL,
                    mediatorSdk = com.mbridge.msdk.dycreator.baseview.a_2.d(
                        adNetworkParams,
                        "adNetworkParams.mediatorExtraData.mediatorSdk"
                    ),
                    mediatorExtraData = adNetworkParams.getMediatorExtraData().getExtras(),
                    playerConfig = createPlayerConfig(adNetworkParams)
                )
            )
    }
}
