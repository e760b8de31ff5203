// Stand-in for Google's datatransport runtime (not served here): an event builder.
package app.records

import app.events.Event
import app.events.Payload

/** Builds an [Event]; [kind] tells the record type it is built for. */
class EventBuilder(val kind: Int) {
    var metadata: MutableMap<String, String>? = null
    var transportName: String? = null
    var eventMillis: Long? = null
    var uptimeMillis: Long? = null
    var payload: Payload? = null
    var code: Int? = null

    /** The event; throws when a required value is missing. */
    fun build(): Event {
        val missing = listOfNotNull(
            "transportName".takeIf { transportName == null },
            "encodedPayload".takeIf { payload == null },
            "eventMillis".takeIf { eventMillis == null },
            "uptimeMillis".takeIf { uptimeMillis == null },
            "autoMetadata".takeIf { metadata == null },
        )
        check(missing.isEmpty()) { "Missing required properties: " + missing.joinToString(" ") }
        return Event(transportName!!, code, payload!!, eventMillis!!, uptimeMillis!!, metadata!!)
    }
}
