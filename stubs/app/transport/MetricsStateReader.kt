// Stand-in for Google's datatransport runtime (not served here): reads the time of the last metrics upload.
package app.transport

import android.database.Cursor
import app.reporting.TimeWindow

/** Reads the last metrics upload time: the window runs from it to [now]. */
class MetricsStateReader(private val now: Long) : (Cursor) -> Any? {
    override fun invoke(cursor: Cursor): Any? {
        val start = if (cursor.moveToNext()) cursor.getLong(0) else 0L
        return TimeWindow(start, now)
    }
}
