// Compile-time stand-in for the accessibility command that Material's BottomSheetBehavior registers
// per state, under the obfuscated name and member that app/dispatch/TaggedHolder.kt's sheet case
// uses. The app never constructs that TaggedHolder: nothing here runs.
package W

import android.view.View

/** Stand-in; see the top of this file. */
interface r_2 {
    fun k(view: View): Boolean
}
