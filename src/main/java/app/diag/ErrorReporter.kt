package app.diag

/**
 * Reports the diagnostics SDK's own failures; they go to the log.
 */
class ErrorReporter {
    companion object {
        /** Reports [exception] with [message]. */
        @JvmStatic
        fun logException(message: String, exception: Throwable?) {
            Logger2.error("ErrorReporter", message, exception)
        }
    }
}
