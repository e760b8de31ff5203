package network

/** Holds the network callback that a watch on the device's networks registered. */
typealias NetworkMonitor = app.netstate.NetworkCallbackHolder
