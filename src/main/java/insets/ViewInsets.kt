package insets

import android.view.View
import androidx.core.view.ViewCompat

/** Hands insets to a view's own handling. */
object ViewInsets {
    /** Lets [view] apply [insets] as it does by default; returns what it leaves. */
    @JvmStatic
    fun applyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper =
        WindowInsetsWrapper(ViewCompat.onApplyWindowInsets(view, insets.insets))
}
