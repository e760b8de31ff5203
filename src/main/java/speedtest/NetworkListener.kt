package speedtest

import netstate.NetworkState

/** Hears the network found at the start ([onEvent] "NETWORK_DETECTED") and each later change. */
interface NetworkListener {
    fun onEvent(event: String, state: NetworkState)

    fun onNetworkChanged(state: NetworkState)
}
