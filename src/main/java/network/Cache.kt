package network

/**
 * The network monitor's state: its [detector] (the connectivity manager and permission check it
 * reads) and the [listener] it reports the network and its changes to.
 */
class Cache(
    @JvmField val detector: Any?,
    @JvmField var listener: Any?,
)
