// Stand-in for Firebase's analytics connector (not served here): the analytics connector.
package app.analytics

/** Registers listeners for analytics events; nothing reaches them in the stand-in. */
interface EventConnector {
    /** Registers [listener] for [origin]; the handle takes the event names. */
    fun register(origin: String, listener: ConnectorListener): Handle

    /** A registration. */
    interface Handle {
        fun registerEventNames(names: Set<String>)
    }
}
