// Stand-in for Google's datatransport runtime (not served here): a stored event.
package app.transport

import app.events.Destination
import app.events.Event

/** An event stored under row [id] for [destination]. */
class StoredEvent(val id: Long, val destination: Destination, val event: Event)
