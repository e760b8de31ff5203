package app.netstate

import app.netcallback.FlowNetworkCallback
import kotlinx.coroutines.channels.ProducerScope

/**
 * Holds the network callback that a watch on the device's networks registers ([callback], sending
 * into [scope]); the same holder unregisters it once the watch's flow closes.
 */
class NetworkCallbackHolder(scope: ProducerScope<*>) {
    @JvmField
    val callback: Any? = FlowNetworkCallback(scope)
}
