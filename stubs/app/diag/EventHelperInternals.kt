/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * Facebook SDK: its referrer callback (ReferrerCallback), its crash report order (ReportComparator,
 * the served InstrumentData's own order), its logger (FacebookLogger, handed on to the served
 * Logger) and a call of Utility.isDataProcessingRestricted, a property in the served SDK 16.
 */
package app.diag

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.facebook.internal.instrument.InstrumentData

/** Stand-in for the Facebook SDK's install referrer callback of [kind]. */
class ReferrerCallback(kind: Int) {
    init {
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
    }
}

/** The crash reports' order of the Facebook SDK ([kind] 3): InstrumentData's own. */
class ReportComparator(kind: Int) : Comparator<InstrumentData> {
    override fun compare(a: InstrumentData, b: InstrumentData): Int = a.compareTo(b)
}

/** The Facebook SDK's logger under the name the code uses. */
object FacebookLogger {
    @JvmStatic
    fun log(behavior: LoggingBehavior, tag: String, message: String) = Logger.Companion.log(behavior, tag, message)
}

/** Lets the code call the served SDK's isDataProcessingRestricted property as the function it was. */
internal operator fun Boolean.invoke(): Boolean = this
