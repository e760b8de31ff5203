// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad network adapter base.
package p.haeg.ads

/** Finds a watched ad's network object and what the SDK records of it. */
abstract class TaskRunner {
    abstract val adNetworkParams: AdNetworkParams

    abstract fun resolveAdObject(): Any?

    abstract fun createAdInfo(): Any?

    abstract fun createExtraInfo(): Any?
}

/** What the SDK records of a Bigo banner. */
class BigoBannerInfo(val adNetworkParams: AdNetworkParams)

/** The SDK's log for its ad network adapters. */
object Logger {
    @JvmStatic
    fun log(message: String) {
        android.util.Log.d("AdQuality", message)
    }
}

/** The objects the SDK looks for inside ad network objects. */
enum class MediaPlayerType {
    BIGO_MEDIATOR_OBJECT,
    BIGO_BANNER_OBJECT,
    BID_MACHINE_INTERSTITIAL_MEDIA_PLAYER,
    BIGO_REWARDED_DATA,
    BIGO_REWARDED_WV,
    BIGO_REWARDED_MEDIA,
}

/** Finds an object of a given class in an ad network object: the object itself or one of its fields. */
object ReflectionHelper {
    @JvmStatic
    fun <T> findObject(type: MediaPlayerType?, cls: Class<T>, source: Any?, md: Any?): T? {
        source ?: return null
        if (cls.isInstance(source)) return cls.cast(source)
        var c: Class<*>? = source.javaClass
        while (c != null) {
            for (field in c.declaredFields) {
                if (!cls.isAssignableFrom(field.type)) continue
                val value = runCatching { field.isAccessible = true; field.get(source) }.getOrNull()
                if (value != null) return cls.cast(value)
            }
            c = c.superclass
        }
        return null
    }
}

/** The SDK's settings for Bigo banners; the lookup details come from its server, none here. */
class BigoBannerConfig {
    /** Where to look for an object. */
    class Details(val md: Any?)

    private val details = Details(null)

    fun mediatorConfig(): Details = details

    fun bannerConfig(): Details = details
}

/** The SDK's configurations by ad network and format: the bundled defaults only. */
class ConfigRegistry private constructor() {
    fun getAdNetworkConfig(sdk: com.appharbr.sdk.engine.AdSdk, format: com.appharbr.sdk.engine.adformat.AdFormat): Any? =
        if (sdk == com.appharbr.sdk.engine.AdSdk.BIGO_ADS && format == com.appharbr.sdk.engine.adformat.AdFormat.BANNER) BigoBannerConfig() else null

    /** The registered configuration of an ad format, or an AdColony banner's defaults. */
    fun getConfig(sdk: com.appharbr.sdk.engine.AdSdk, format: com.appharbr.sdk.engine.adformat.AdFormat): Any? =
        if (sdk == com.appharbr.sdk.engine.AdSdk.ADCOLONY && format == com.appharbr.sdk.engine.adformat.AdFormat.BANNER) AdColonyConfig()
        else if (sdk == com.appharbr.sdk.engine.AdSdk.BIGO_ADS && format == com.appharbr.sdk.engine.adformat.AdFormat.REWARDED) BigoRewardedConfig()
        else null

    companion object {
        private val instance = ConfigRegistry()

        @JvmStatic
        fun getInstance(): ConfigRegistry = instance
    }
}
