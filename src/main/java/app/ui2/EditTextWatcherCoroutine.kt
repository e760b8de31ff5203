package app.ui2

import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun watchText(scope: ProducerScope<*>, editText: EditText) {
    // create watcher
    val watcher = TextChangeWatcher(scope)
    // attach watcher to edittext
    editText.addTextChangedListener(watcher)
    // make sure we detach it when we don't need it
    scope.awaitClose {
        // Removes the same watcher instance that was attached above.
        editText.removeTextChangedListener(watcher)
    }
}
