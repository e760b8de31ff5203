// Compile-time stand-in for LiveData's posted-value internals (its data lock, pending value,
// NOT_SET marker and setValue, which LiveData keeps package-private). Only
// app/dispatch/DispatchRunnable.kt kind 18 uses it, and the app never constructs that kind:
// nothing here runs.
package androidx.lifecycle

/** Stand-in; see the top of this file. */
class H_2<T> {
    val a: Any get() = unreachable()
    var f: Any?
        get() = unreachable()
        set(value) = unreachable()

    fun i(value: T?): Unit = unreachable()

    companion object {
        @JvmStatic
        val k: Any get() = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("LiveData internal: not reachable from the app")
