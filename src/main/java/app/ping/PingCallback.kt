package app.ping

/**
 * Told when a ping run starts, with its results when it ends, and of its error.
 */
interface PingCallback {
    fun onPingStarted()

    fun onPingResult(list: MutableList<Any?>)

    fun onPingError(exception: Exception)
}
