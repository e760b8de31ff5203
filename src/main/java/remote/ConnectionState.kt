package remote

/**
 * A screen's state of its connection to a remote session: whether it is connected, the
 * connection's details, and who is told when that changes.
 */
interface ConnectionState {
    var connected: Boolean
    var connectionInfo: Any?
    val listener: Listener?

    /** Told when the connection is made or lost. */
    interface Listener {
        fun onConnectionChanged(connected: Boolean, info: Any?)
    }
}
