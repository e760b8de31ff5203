// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad network watcher base and its parts.
package p.haeg.ads

import android.app.Activity
import com.appharbr.sdk.adapter.VerificationStatus
import com.appharbr.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The ad types of watched video ads. */
enum class VideoAdType { VAST }

/** How the SDK polls for something that is not there yet. */
class PollerParams(
    val initialDelayMS: Long,
    val timeoutMS: Long,
    val delayMultiplayer: Int,
    val scope: String?,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    val mainDispatcher: CoroutineDispatcher,
    val sharedPref: String,
    val method: String,
)

/** Remote poller timings. */
class DynamicPollerConfig {
    /** The timings of one poller. */
    class PollerDetails(val initialDelayMS: Long, val timeoutMS: Long, val delayMultiplayer: Int)

    fun getPollerDetails(): PollerDetails? = null
}

/** How a watched video player is found. */
class PlayerConfig(
    val adSdk: AdSdk,
    val adFormat: AdFormat,
    val videoAdType: VideoAdType,
    val scope: String?,
    val mediaPlayerType: MediaPlayerType,
    val dispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
    val name: String?,
    val owner: PlayerConfigOwner,
    val poller: PollerParams? = null,
)

/** Holds the player config of an ad network. */
open class PlayerConfigHolder(val playerConfig: PlayerConfig)

/** Holds the player config of Bigo ads. */
class BigoPlayerConfigHolder(playerConfig: PlayerConfig) : PlayerConfigHolder(playerConfig)

/** What the SDK knows of a watched ad network ad. */
class AdNetworkInfo(
    val adId: String?,
    val adUnitId: String?,
    val adSdk: AdSdk,
    val activityClasses: List<String>,
    val adFormat: AdFormat,
    val mediatorSdk: Any?,
    val mediatorExtraData: Any?,
    val playerConfig: PlayerConfigHolder,
)

/** The request an ad network watcher is made with. */
class AdRequestConfig(val info: AdNetworkInfo)

/** A wrapper around a watched ad network ad. */
open class NetworkAdWrapper {
    /** Hands the ad's activity to the wrapper; the stand-in keeps nothing. */
    fun attachActivity(activity: Activity?) {}
}

/** Holds an interstitial's adapter. */
class InterstitialAdapterHolder

/** Wraps a BidMachine interstitial. */
class InterstitialAdWrapper(adInstance: Any, adFormat: AdFormat, adEventListener: AdEventListener, adapterHolder: InterstitialAdapterHolder) : NetworkAdWrapper()

/** The SDK's settings for Bigo rewarded ads; the lookup details come from its server, none here. */
class BigoRewardedConfig {
    /** Where to look for an object. */
    class GenericDetails(private val md: Int?) {
        fun getMd(): Int? = md
    }

    fun getGenericDetails(): GenericDetails? = null
}

/** Holds what a Bigo rewarded ad's wrapper reads. */
class BigoRewardedDataHolder(format: AdFormat, config: BigoRewardedConfig, type: MediaPlayerType)

/** Wraps a Bigo rewarded ad. */
class BigoRewardedAdWrapper(adInstance: Any, adFormat: AdFormat, adEventListener: AdEventListener, adapterHolder: BigoRewardedDataHolder) : NetworkAdWrapper()

/** An activity the SDK saw an ad in. */
class ActivityEvent(
    scope: String?,
    type: MediaPlayerType,
    target: Any,
    md: Int,
    mediatedAdObjectReference: Any?,
    source: Class<*>,
    methodName: String,
)

/** The activity that is in front. */
object ActivityUtils {
    @JvmStatic
    fun getCurrentActivity(): Activity? = null
}

/** Polls for a value until it comes or the poller times out; the stand-in answers at once. */
class SpeedTestHolder private constructor() {
    fun <T> poll(params: PollerParams, provider: () -> T?, callback: (T?) -> Unit) {
        callback(provider())
    }

    companion object {
        @JvmStatic
        val instance = SpeedTestHolder()
    }
}

/** Watches an ad network's ad; the stand-in dispatches and tracks nothing. */
abstract class BaseAdNetwork(private val adNetworkParams: AdNetworkParams, val requestConfig: AdRequestConfig) {
    /** Hands the SDK's events on; here to no one. */
    class EventDispatcher {
        fun dispatch(type: AdEventType, data: Any?) {}
    }

    /** Records what the SDK saw; here nothing. */
    class EventTracker {
        fun track(event: ActivityEvent) {}
    }

    private val eventDispatcher = EventDispatcher()
    private val eventTracker = EventTracker()
    private var activityClasses: List<String> = requestConfig.info.activityClasses
    lateinit var adWrapper: NetworkAdWrapper
    val jsWrapperFlow: Any? = null

    abstract fun prepareAd(adInstance: Any?, adEventListener: AdEventListener?)

    abstract fun showAd(showExtraInfo: Any?)

    fun getAdNetworkParams(): AdNetworkParams = adNetworkParams

    fun registerAd(adObject: Any?, mediatorExtraData: AdNetworkParams.MediatorExtraData, extra: Any?) {}

    fun applyShowData(showData: Any?) {}

    fun getEventDispatcher(): EventDispatcher = eventDispatcher

    fun getEventTracker(): EventTracker = eventTracker

    fun getActivityClasses(): List<String> = activityClasses

    fun setActivityClasses(classes: List<String>) {
        activityClasses = classes
    }

    open fun reinitialize() {}

    open fun getVerificationStatus(): VerificationStatus = VerificationStatus.DO_NOT_WAIT
}
