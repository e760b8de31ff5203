package app.adcache

/**
 * One ad being loaded for [cache]: the [request] it answers and the [nativeAd] (or banner ad) that
 * goes into the cache under the request's id once loaded.
 */
class AdCacheEntry(
    @JvmField val cache: Any?,
    @JvmField val request: Any?,
    @JvmField val nativeAd: Any?,
) {
    /** [cache], under the short name some listeners use. */
    val d: Any? get() = cache

    /** [request], under the short name some listeners use. */
    val c: Any? get() = request

    /** [nativeAd], under the short name some listeners use. */
    val f: Any? get() = nativeAd

    /** [nativeAd], under the name the ad-loaded listeners use. */
    val ad: Any? get() = nativeAd
}
