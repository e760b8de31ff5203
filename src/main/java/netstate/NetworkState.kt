package netstate

/** The active network's type and subtype (ConnectivityManager's), (-1, -1) without one. */
data class NetworkState(val type: Int, val subtype: Int)
