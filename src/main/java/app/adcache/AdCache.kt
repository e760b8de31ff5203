package app.adcache

import java.util.concurrent.ConcurrentHashMap

/** The ads loaded ahead of use, by the id of their request. */
class AdCache {
    @JvmField
    val entries = ConcurrentHashMap<Any?, Any?>()

    /** [entries], under the short name some listeners use. */
    val b: ConcurrentHashMap<Any?, Any?>
        get() = entries
}
