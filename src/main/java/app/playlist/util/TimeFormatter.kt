package app.playlist.util

import android.text.format.DateUtils
import java.util.Date

/**
 * Times as the player shows them and as the statistics store them.
 */
object TimeFormatter {

    /** The current time in milliseconds since the epoch. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** A date as the stored events keep it: whole seconds since the epoch, e.g. "1700000000". */
    @JvmStatic
    fun format(date: Date): String = (date.time / DateUtils.SECOND_IN_MILLIS).toString()

    /** Elapsed seconds as "MM:SS", or "H:MM:SS" from an hour on. */
    @JvmStatic
    fun formatSeconds(seconds: Long): String = DateUtils.formatElapsedTime(seconds)
}
