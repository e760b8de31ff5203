package app.ui2

import android.widget.EditText
import me.u_2
import x7.b

suspend fun watchText(scope: u_2<*>, editText: EditText) {
    // create watcher
    val watcher = TextChangeWatcher(scope)
    // attach watcher to edittext
    editText.addTextChangedListener(watcher)
    // make sure we detach it when we don't need it
    scope.b {
        // Removes the same watcher instance that was attached above.
        editText.removeTextChangedListener(watcher)
    }
}
