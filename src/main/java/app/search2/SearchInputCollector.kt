/*
 * Focuses the field and shows the keyboard. It ignores the given scope and suspends in a fresh
 * coroutineScope until that work completes.
 */
package app.search2

import android.widget.EditText
import app.ui.focus.requestFocusShowKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class SearchInputCollector(val text: EditText): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope { requestFocusShowKeyboard(this, text) }
    }
}
