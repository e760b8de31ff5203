package bars

import com.google.android.material.snackbar.Snackbar

/** A message shown at the bottom of a screen, with one action: a snackbar the screen can dismiss. */
class MessageBar(val snackbar: Snackbar) {

    /** Dismisses the message; [event] names why (3: by the app). */
    fun dismissWith(event: Int) {
        snackbar.dismiss()
    }

    /** The same as [dismissWith]. */
    fun a(event: Int) = dismissWith(event)
}
