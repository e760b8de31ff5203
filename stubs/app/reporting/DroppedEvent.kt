// Stand-in for Google's datatransport runtime (not served here): a count of dropped events.
package app.reporting

/** A count of dropped events. */
class DroppedEvent(val count: Long, val reason: DropReason)
