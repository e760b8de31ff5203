// Stand-in for Firebase's analytics connector (not served here): a registration made once the connector is there.
package app.dispatch6

import app.analytics.EventConnector

/**
 * A registration with the analytics connector made once the connector is available; event names
 * given before then wait in [pendingEvents].
 */
class DeferredConnectorHandle : EventConnector.Handle {
    @Volatile
    var handle: EventConnector.Handle? = null

    var pendingEvents: MutableSet<String> = HashSet()

    override fun registerEventNames(names: Set<String>) {
        val current = handle
        if (current != null && current !== CLOSED) {
            current.registerEventNames(names)
            return
        }
        synchronized(this) { pendingEvents.addAll(names) }
    }

    companion object {
        /** The handle once it is closed. */
        @JvmField
        val CLOSED: EventConnector.Handle = object : EventConnector.Handle {
            override fun registerEventNames(names: Set<String>) {}
        }
    }
}
