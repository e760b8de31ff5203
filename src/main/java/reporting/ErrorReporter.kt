package reporting

import timber.log.Timber

/**
 * Crash-report breadcrumbs and non-fatal errors of the app's work (playback, home tabs,
 * notifications, main screen), kept in the log. `crash.ErrorReporter` names this same class.
 */
class ErrorReporter private constructor() {
    /** Leaves [message] as a breadcrumb. */
    fun log(message: String) = Timber.i(message)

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
