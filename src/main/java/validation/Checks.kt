package validation

import io.reactivex.internal.functions.ObjectHelper

/** The argument checks of the event streams. */
object Checks {
    /** Gives [value], or throws NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    /** Gives [value], or throws IllegalArgumentException when it is not above zero. */
    @JvmStatic
    fun requirePositive(value: Int, name: String): Int = ObjectHelper.verifyPositive(value, name)
}
