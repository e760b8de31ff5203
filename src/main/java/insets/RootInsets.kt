package insets

import android.view.View
import androidx.core.view.ViewCompat

/** The insets of a view's window. */
object RootInsets {
    /** The insets dispatched to the root of [view]'s window, or null when it is not attached. */
    @JvmStatic
    fun get(view: View): WindowInsetsWrapper? = ViewCompat.getRootWindowInsets(view)?.let { WindowInsetsWrapper(it) }
}
