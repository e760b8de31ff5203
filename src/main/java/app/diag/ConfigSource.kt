package app.diag

/**
 * The telephony settings of the diagnostics SDK's configuration.
 *
 * @property useConnectivityNetworkType whether, without phone-state access, the network type is
 * taken from ConnectivityManager
 */
data class ConfigSource(val useConnectivityNetworkType: Boolean)
