// Stand-in for Google's datatransport runtime (not served here): the time a report covers.
package app.reporting

/** The time a report covers. */
class TimeWindow(val startMs: Long, val endMs: Long)
