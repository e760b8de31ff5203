package app.netcallback

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

/**
 * A network callback that sends into [scope] whether a network of its request is up: true when
 * one becomes available, false when it is lost.
 */
class FlowNetworkCallback(private val scope: ProducerScope<*>) : ConnectivityManager.NetworkCallback() {

    @Suppress("UNCHECKED_CAST")
    private val channel get() = scope as ProducerScope<Boolean>

    override fun onAvailable(network: Network) {
        channel.trySend(true)
    }

    override fun onLost(network: Network) {
        channel.trySend(false)
    }
}
