// Compile-time stand-in for RecyclerView's ConcatAdapter view type lookup (a package-private class
// of the view type storage) under the obfuscated name that app/dispatch/TaggedHolder.kt's
// createLookup uses. The app never constructs that TaggedHolder: nothing here runs.
package s7

import android.util.SparseIntArray
import androidx.recyclerview.widget.H_2

/** Stand-in; see the top of this file. */
class s_2 {
    var f: Any?
        get() = unreachable()
        set(value) = unreachable()
    var b: SparseIntArray
        get() = unreachable()
        set(value) = unreachable()
    var c: SparseIntArray
        get() = unreachable()
        set(value) = unreachable()
    var d: H_2
        get() = unreachable()
        set(value) = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("RecyclerView internal: not reachable from the app")
