package app.locale

import com.facebook.internal.instrument.InstrumentUtility

/**
 * Shared helpers of the instrument reports.
 */
object LocaleCompat {

    /** Deletes the stored instrument report of this file name once the server has taken it. */
    @JvmStatic
    fun discard(name: String?): Boolean = InstrumentUtility.deleteFile(name)
}
