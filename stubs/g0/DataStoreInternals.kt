// Compile-time stand-ins for DataStore's internal single-process store (`H_2`: its state (`g`),
// its file (`c()`), the lock (`k`) and set of active file paths (`j`) it shares) and its final
// state (`k_2`) that app/ui/callbacks/ScreenCallback.kt's case 20 uses when a store is closed. The
// app never constructs ScreenCallback with kind 20: nothing here runs.
package g0

import java.io.File

/** Stand-in; see the top of this file. */
class H_2 {
    val g: State get() = unreachable()

    fun c(): File = unreachable()

    /** Stand-in for the store's state holder; `j` swaps the state. */
    class State {
        fun j(expected: Any?, update: Any?): Boolean = unreachable()
    }

    companion object {
        val k: Any get() = unreachable()
        val j: MutableSet<String> get() = unreachable()
    }
}

/** Stand-in for the store's final state with its error; see the top of this file. */
class k_2(error: Throwable) {
    init {
        unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("DataStore internal: not reachable from the app")
