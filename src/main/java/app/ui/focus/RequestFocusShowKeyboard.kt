/*
 * Gives a view focus and, if it accepts, shows the soft keyboard implicitly.
 */
package app.ui.focus

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

fun requestFocusShowKeyboard(
    scope: CoroutineScope,
    view: View
) {
    val context = view.context
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val focused = view.requestFocus()
    if (focused) {
        // Throws CancellationException when the scope's job is no longer active, so no keyboard
        // appears.
        scope.ensureActive()
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
