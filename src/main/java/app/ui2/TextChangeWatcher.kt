package app.ui2

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends each new text of the watched field into the flow that [scope] produces; a full or closed
 * channel drops it.
 */
class TextChangeWatcher(private val scope: ProducerScope<*>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (scope as ProducerScope<CharSequence?>).trySend(s)
    }

    override fun afterTextChanged(s: Editable?) {}
}
