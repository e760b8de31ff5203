// Compile-time stand-ins for Guava's ImmutableList and its builder (Guava is not on the class
// path here), under the names app/dispatch2/DispatchRunnable.kt's kinds 3 and 28 use;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package collect

/** Stand-in for the immutable list. */
class ImmutableList private constructor() {
    companion object {
        @JvmStatic
        fun copyOf(list: List<Any?>): ImmutableList = unreachable()
    }
}

/** Stand-in for the list builder. */
class RtspRequestBuilder private constructor() {
    fun build(): List<Any?> = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Guava internal: not reachable from the app")
