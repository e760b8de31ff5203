package app.insets

import android.view.View

/** Told of the window insets that reach [View]; returns the insets to pass on. */
interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData
}
