package diag

import timber.log.Timber

/**
 * Tagged log of the diagnostics SDK, through the trees planted in Timber.
 */
object Logger2 {
    @JvmStatic
    fun log(tag: String, message: String?) = Timber.tag(tag).d(message)

    @JvmStatic
    fun debug(tag: String, message: String?) = Timber.tag(tag).d(message)

    @JvmStatic
    fun warn(tag: String, message: String?) = Timber.tag(tag).w(message)

    @JvmStatic
    fun error(tag: String, t: Throwable?) = Timber.tag(tag).e(t)
}
