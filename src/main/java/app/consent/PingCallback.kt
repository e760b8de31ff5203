package app.consent

import app.diag.PingProgress

/**
 * Told of a ping run: its start, each progress report, its error and its results.
 */
interface PingCallback {
    fun onPingStarted3()

    fun onPingProgress3(progress: PingProgress?)

    fun onPingError3(error: Exception?)

    fun onPingResult3(list: List<*>)
}
