// Stand-in for Google's datatransport runtime (not served here): an event to send.
package app.events

/** An event to send: its transport, code, payload, times and metadata. */
class Event(
    val transportName: String,
    val code: Int?,
    val payload: Payload,
    val eventMillis: Long,
    val uptimeMillis: Long,
    val metadata: Map<String, String>,
)
