package W7

import reporting.ErrorReporter

/**
 * Reports failures that are caught and passed over.
 */
object CoroutineUtils {
    /** Records [throwable] as a non-fatal error. */
    @JvmStatic
    fun report(throwable: Throwable) = ErrorReporter.getInstance().recordException(throwable)
}
