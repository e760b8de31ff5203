// Compile-time stand-in for Material's BottomSheetBehavior settle runnable (a private inner class).
// Only app/dispatch/DispatchRunnable.kt kind 12 uses it, and the app never constructs that kind:
// nothing here runs.
package bottomsheet

/** Stand-in; see the top of this file. */
class BottomSheetHelper {
    var settling: Boolean
        get() = unreachable()
        set(value) = unreachable()
    val behavior: Any? get() = unreachable()
    val targetState: Int get() = unreachable()

    fun settleTo(state: Int): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Material internal: not reachable from the app")
