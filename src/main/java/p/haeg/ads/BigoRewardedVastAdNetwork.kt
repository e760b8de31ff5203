/*
 * Wraps a Bigo rewarded VAST ad for the BaseAdNetwork pipeline, driven by a BigoRewardedConfig
 * read from the config registry. The config is loaded at construction and again on reinitialize,
 * and prepareAd builds a BigoRewardedAdWrapper only while that config is present. showAd resolves
 * an activity, either the one passed in, the current one, or one polled for afterwards.
 * handleActivityDisplayed then attaches the activity, dispatches the activity and player events
 * and tracks an ActivityEvent. The companion supplies the request config and the Bigo activity
 * class names, which both the request and showAd use.
 */
package p.haeg.ads

import android.app.Activity
import com.appharbr.sdk.adapter.VerificationStatus
import com.appharbr.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers

internal class BigoRewardedVastAdNetwork(
    adNetworkParams: AdNetworkParams
) : BaseAdNetwork(adNetworkParams, createAdParams(adNetworkParams)) {

    /**
     * This stays null when the registry has no BigoRewardedConfig for Bigo rewarded ads. Because
     * it is declared above the init block, its null initializer runs first and does not overwrite
     * the value loaded there.
     */
    @JvmField
    var rewardedConfig: BigoRewardedConfig? = null

    init {
        // The config is loaded before registering, since prepareAd builds no wrapper while
        // rewardedConfig is null.
        loadRewardedConfig()
        registerAd(adNetworkParams.getAdObject(), adNetworkParams.getMediatorExtraData(), null)
    }

    override fun prepareAd(adInstance: Any?, adEventListener: AdEventListener?) {
        adInstance ?: return
        adEventListener ?: return
        // With no config, adWrapper is left as it was.
        rewardedConfig?.let {
            val format = AdFormat.REWARDED
            val dataHolder = BigoRewardedDataHolder(
                format,
                it,
                MediaPlayerType.BIGO_REWARDED_DATA
            )
            adWrapper = BigoRewardedAdWrapper(
                adInstance = adInstance,
                adFormat = format,
                adEventListener = adEventListener,
                adapterHolder = dataHolder
            )
        }
    }

    override fun showAd(showExtraInfo: Any?) {
        applyShowData(getAdNetworkParams().getMediatorExtraData().getShowData())
        getEventDispatcher().dispatch(AdEventType.ON_AD_DISPLAYED, showExtraInfo)
        // The same list from getActivityClasses that went into the request config is set again at
        // show time.
        setActivityClasses(getActivityClasses())

        val activity = if (showExtraInfo is Activity) showExtraInfo else ActivityUtils.getCurrentActivity()
        // When no activity can be found now, the display handling is deferred to the poller
        // instead of being skipped.
        activity?.let {
            handleActivityDisplayed(it)
        } ?: run {
            loadFallbackActivity()
        }
    }

    fun handleActivityDisplayed(activity: Activity) {
        adWrapper.attachActivity(activity)
        getEventDispatcher().dispatch(AdEventType.ON_AD_ACTIVITY_DISPLAYED, activity)
        getEventDispatcher().dispatch(AdEventType.ON_AD_PLAYER_DATA_READY, activity)
        trackAdDisplayed(activity)
    }

    override fun reinitialize() {
        // The config is re-read after the base reset, so a changed registry entry takes effect on
        // the next prepareAd.
        super.reinitialize()
        loadRewardedConfig()
    }

    fun trackAdDisplayed(showExtraInfo: Any?) {
        // A null argument tracks nothing. The only caller here passes a non-null activity.
        showExtraInfo ?: return
        getEventTracker().track(

            ActivityEvent(

                getAdNetworkParams().getScope(),

                MediaPlayerType.BIGO_REWARDED_WV,

                showExtraInfo,

                rewardedConfig?.getGenericDetails()?.getMd() ?: 13,

                mediatedAdObjectReference = jsWrapperFlow,

                source = BigoRewardedVastAdNetwork::class.java,

                methodName = "onAdDisplayed"

            )

        )
    }

    override fun getVerificationStatus(): VerificationStatus {
        return VerificationStatus.DO_NOT_WAIT
    }

    // Polls for the current activity when none was available at show time.
    fun loadFallbackActivity() {
        // Each poll calls ActivityProvider. The callback handles only a non-null result, so a poll
        // that ends without an activity dispatches no display events.
        SpeedTestHolder.instance.poll(
            PollerParams(
                50L,
                2000L,
                2,
                getAdNetworkParams().getScope(),
                Dispatchers.Default,
                Dispatchers.Main,
                "BigoRewardedVastAdNetwork_Pref_Key",
                "BigoRewardedVastAdNetwork"
            ),
            ActivityProvider
        ) {
            it?.let { activity ->
                handleActivityDisplayed(activity)
            }
        }
    }

    fun loadRewardedConfig() {
        rewardedConfig = ConfigRegistry.getInstance()
            .getConfig(

                AdSdk.BIGO_ADS,

                AdFormat.REWARDED) as? BigoRewardedConfig

    }

    companion object {
        fun createPlayerConfig(
            adNetworkParams: AdNetworkParams
        ): BigoPlayerConfigHolder {
            val playerConfig = PlayerConfig(
                AdSdk.BIGO_ADS,
                AdFormat.REWARDED,
                VideoAdType.VAST,
                adNetworkParams.getScope(),
                MediaPlayerType.BIGO_REWARDED_MEDIA,
                Dispatchers.Default,
                Dispatchers.Main,
                MediaPlayerType.BIGO_REWARDED_MEDIA.name,
                PlayerConfigOwner.AD
            )
            return BigoPlayerConfigHolder(playerConfig)
        }

        fun createAdParams(
            adNetworkParams: AdNetworkParams
        ): AdRequestConfig =
            AdRequestConfig(
                AdNetworkInfo(
                    adId = adNetworkParams.getAdId(),
                    adUnitId = adNetworkParams.getAdUnitId(),
                    adSdk = AdSdk.BIGO_ADS,
                    activityClasses = getActivityClasses(),
                    adFormat = AdFormat.REWARDED,
                    mediatorSdk = com.mbridge.msdk.dycreator.baseview.a_2.d(
                        adNetworkParams,
                        "adNetworkParams.mediatorExtraData.mediatorSdk"
                    ),
                    mediatorExtraData = adNetworkParams.getMediatorExtraData().getExtras(),
                    playerConfig = createPlayerConfig(adNetworkParams)
                )
            )
        /**
         * Both the request config and showAd use this list, so a change here affects both.
         */
        fun getActivityClasses(): List<String> = listOf(
            "sg.bigo.ads.api.AdActivity",
            "sg.bigo.ads.api.CompanionAdActivity"
        )
    }
}

/**
 * This is a function object, so the poller can ask for the current activity on each attempt.
 */
object ActivityProvider : () -> Activity? {
    override fun invoke(): Activity? {
        return ActivityUtils.getCurrentActivity()
    }
}
