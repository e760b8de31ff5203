// Stand-in for Google's datatransport runtime (not served here): the dropped events of one log source.
package app.reporting

/** The dropped events of one log source. */
class SourceMetrics(val logSource: String, val dropped: List<DroppedEvent>)
