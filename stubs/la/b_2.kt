// Guava's argument checks (the bundled copy under an obfuscated name) as TaggedHolder's
// buildMultimap and GrpcCases.kt's setState call them; hands on to the served Guava Preconditions.
package la

import com.google.common.base.Preconditions

object b_2 {
    /** Throws IllegalArgumentException when [expression] is false. */
    @JvmStatic
    fun b(expression: Boolean) = Preconditions.checkArgument(expression)

    /** Returns [reference], or throws NullPointerException naming [message] when it is null. */
    @JvmStatic
    fun <T : Any> h(reference: T?, message: Any?): T = Preconditions.checkNotNull(reference, message)
}
