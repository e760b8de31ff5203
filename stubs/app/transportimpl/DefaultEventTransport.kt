// Stand-in for an outside SDK's event transport, which can't be had here: it sends nothing.
package app.transportimpl

import app.callbacks.SwitchingCallback
import app.transport.TransportEvent

/**
 * Takes the events that are to be sent to the SDK's backend.
 */
class DefaultEventTransport {
    /** Takes [event] for sending; the stand-in drops it. */
    fun schedule(event: TransportEvent, callback: SwitchingCallback) {}
}
