package client

/** A client of a bound service: whether it is connected, its state and who is told of changes. */
class ServiceClient {
    @JvmField
    var connected = false

    @JvmField
    var connectionState: Any? = null

    @JvmField
    var observer: Observer? = null

    /** Told each time the connection changes. */
    fun interface Observer {
        fun onConnectionChanged(connected: Boolean, connectionState: Any?)
    }
}
