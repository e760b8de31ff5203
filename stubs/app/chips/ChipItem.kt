// Compile-time stand-in for Material's check box animation callback (its box's icon tint `q` and
// checked state `u`), which app/animation/DispatchingAnimatorListener.kt's kind 5 reads;
// the app never constructs app/animation/DispatchingAnimatorListener.kt, whose cases copy library
// animator listeners: nothing here runs.
package app.chips

import android.content.res.ColorStateList

/** Stand-in for the callback of one check box. */
class ChipItem private constructor() {
    val checkBox: CheckBox get() = unreachable()

    /** Stand-in for the check box. */
    class CheckBox private constructor() {
        val q: ColorStateList? get() = unreachable()
        val u: IntArray get() = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Material internal: not reachable from the app")
