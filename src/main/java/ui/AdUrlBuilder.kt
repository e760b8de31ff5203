package ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** Snackbars with one action. */
object AdUrlBuilder {

    /** Shows [message] for [duration] ms with the action [actionText], which runs [action]. */
    @JvmStatic
    fun showSnackbar(view: View, message: String, duration: Int, actionText: String, action: () -> Any?) {
        Snackbar.make(view, message, duration).setAction(actionText) { action() }.show()
    }

    /**
     * Shows [message], with [highlight] set in bold where the message holds it, and the action
     * [actionText], which runs [action]; [onDismissed] runs when the snackbar goes away.
     */
    @JvmStatic
    fun showSnackbar(
        view: View, message: String, highlight: String, actionText: String,
        action: () -> Any?, onDismissed: () -> Any?
    ) {
        val text = SpannableString(message)
        val start = message.indexOf(highlight, ignoreCase = true)
        if (start >= 0) {
            text.setSpan(StyleSpan(Typeface.BOLD), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        Snackbar.make(view, text, Snackbar.LENGTH_LONG)
            .setAction(actionText) { action() }
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    onDismissed()
                }
            })
            .show()
    }
}
