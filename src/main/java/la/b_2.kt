package la

import com.google.common.base.Preconditions

/** Guava's argument and null checks under the short names the code calls. */
object b_2 {
    /** Throws IllegalArgumentException unless [expression] holds. */
    @JvmStatic
    fun b(expression: Boolean) = Preconditions.checkArgument(expression)

    /** Returns [reference], or throws NullPointerException with [errorMessage] when it is null. */
    @JvmStatic
    fun <T> h(reference: T?, errorMessage: Any?): T = Preconditions.checkNotNull(reference, errorMessage)
}
