package app.json

import app.location.NetworkChecks
import billing.Dispatcher

/**
 * The location service's network state: [networkManager] holds the ConnectivityManager (a
 * [Dispatcher] of kind 21) and [networkInfo] the checks that apply.
 */
class NetworkInfoStore {
    var networkManager: Dispatcher? = null
    var networkInfo: Set<NetworkChecks> = emptySet()
}
