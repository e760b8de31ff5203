package reporting

import timber.log.Timber

/**
 * Crash-report breadcrumbs and non-fatal errors of playback and the home tabs, kept in the log.
 */
class ErrorReporter private constructor() {
    /** Leaves [message] as a breadcrumb. */
    fun log(message: String) = Timber.i(message)

    /** Records [e] as a non-fatal error. */
    fun recordException(e: Throwable) = Timber.e(e)

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
