package insets

import androidx.core.view.WindowInsetsCompat

/** The system window insets of [insets], side by side. */
class WindowInsetsWrapper(@JvmField val insets: WindowInsetsCompat) {
    @Suppress("DEPRECATION")
    fun left(): Int = insets.systemWindowInsetLeft

    @Suppress("DEPRECATION")
    fun top(): Int = insets.systemWindowInsetTop

    @Suppress("DEPRECATION")
    fun right(): Int = insets.systemWindowInsetRight

    @Suppress("DEPRECATION")
    fun bottom(): Int = insets.systemWindowInsetBottom

    /** The same insets with the system window insets replaced. */
    @Suppress("DEPRECATION")
    fun withInsets(left: Int, top: Int, right: Int, bottom: Int): WindowInsetsWrapper =
        WindowInsetsWrapper(insets.replaceSystemWindowInsets(left, top, right, bottom))
}
