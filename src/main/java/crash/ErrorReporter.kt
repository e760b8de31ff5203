package crash

import timber.log.Timber

/**
 * Reports non-fatal errors of the app's work (notifications, main screen) to the log.
 */
class ErrorReporter private constructor() {
    /** Reports [e] as a non-fatal error. */
    fun report(e: Throwable) = Timber.e(e)

    /** Records [e] as a non-fatal error. */
    fun recordException(e: Throwable) = Timber.e(e)

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
