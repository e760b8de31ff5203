package app.adcache

import java.util.concurrent.ConcurrentHashMap

/** The ads loaded ahead of use, by the id of their request. */
class AdCache {
    @JvmField
    val entries = ConcurrentHashMap<Any?, Any?>()

    /** [entries], under the short name some listeners use. */
    val b: ConcurrentHashMap<Any?, Any?>
        get() = entries

    /** [entries], under the name the ad-loaded listeners use. */
    val loadedAds: ConcurrentHashMap<Any?, Any?>
        get() = entries
}
