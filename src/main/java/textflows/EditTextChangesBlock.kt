package textflows

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.callbacks.SearchResultsAction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends each text of [editText] as it changes, until the flow is closed, when its watcher is
 * removed again.
 */
class EditTextChangesBlock(
    val editText: EditText,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (ProducerScope<CharSequence>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<CharSequence>) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                scope.trySend(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        editText.addTextChangedListener(watcher)
        scope.awaitClose { SearchResultsAction(2, editText, watcher).invoke() }
    }
}
