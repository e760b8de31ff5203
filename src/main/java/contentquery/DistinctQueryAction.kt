package contentquery

import android.content.ContentProviderClient
import android.database.Cursor
import android.net.Uri

/** Queries [uri] and hands each row to [onResult] while the cursor is open, then closes it. */
class DistinctQueryAction(
    private val uri: Uri,
    private val projection: Array<String>,
    private val selection: String?,
    private val selectionArgs: Array<String>,
    private val onResult: Function1<*, *>,
    private val kind: Int,
) : (ContentProviderClient?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(client: ContentProviderClient?): Any? {
        client?.query(uri, projection, selection, selectionArgs, null)?.use {
            while (it.moveToNext()) {
                (onResult as (Cursor) -> Any?).invoke(it)
            }
        }
        return null
    }
}
