package trimming

import android.content.ContentProviderClient
import android.net.Uri

/** Deletes the rows at [uri] whose time_in_millis is more than [keepDurationMs] old; gives the count. */
class TrimRowsAction(
    private val uri: Uri,
    private val keepDurationMs: Long,
    private val kind: Int,
) : (ContentProviderClient?) -> Any? {

    override fun invoke(client: ContentProviderClient?): Any? {
        val oldest = System.currentTimeMillis() - keepDurationMs
        return client?.delete(uri, "time_in_millis < ?", arrayOf(oldest.toString()))
    }
}
