package app.ui.snackbar

import android.view.View
import bars.MessageBar
import com.google.android.material.snackbar.Snackbar

/** Shows the screens' messages with an action. */
object AdUrlBuilder {

    /**
     * Shows [message] on [view] for [duration] (a Snackbar length, -2 until dismissed) with an
     * action [actionText] that runs [action], and returns it so that the screen can dismiss it.
     */
    @JvmStatic
    fun make(view: View, message: String, duration: Int, actionText: String, action: () -> Any?): MessageBar {
        val snackbar = Snackbar.make(view, message, duration).setAction(actionText) { action() }
        snackbar.show()
        return MessageBar(snackbar)
    }
}
