// Compile-time stand-in for the tinting of Material's check box icon, which
// app/animation/DispatchingAnimatorListener.kt's kind 5 calls;
// the app never constructs app/animation/DispatchingAnimatorListener.kt, whose cases copy library
// animator listeners: nothing here runs.
package app.graphics

import android.content.res.ColorStateList
import app.drawable.ChipGroupHolder

/** Stand-in for the drawable tint calls. */
object DrawableTint {
    @JvmStatic
    fun setTintList(drawable: ChipGroupHolder, tint: ColorStateList): Unit = unreachable()

    @JvmStatic
    fun setTint(drawable: ChipGroupHolder, color: Int): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Material internal: not reachable from the app")
