package app.diag

/**
 * Told of each progress step of a ping run; the step may be missing.
 */
fun interface PingListener {
    fun onPingProgress2(pingDetail: PingProgress?)
}
