package datastore

import android.content.ContentProviderClient
import android.net.Uri

/** Queries [uri] and adds each row, as [table] maps it, to [into]. */
class QueryRowsAction(
    private val uri: Uri,
    private val selection: String?,
    private val selectionArgs: Array<String>,
    private val source: DatabaseDataSource,
    private val table: DatabaseTable,
    private val into: ArrayList<Any?>,
) : (ContentProviderClient?) -> Any? {

    override fun invoke(client: ContentProviderClient?): Any? {
        client?.query(uri, null, selection, selectionArgs, "id")?.use { cursor ->
            while (cursor.moveToNext()) {
                into.add(table.fromCursor(cursor))
            }
        }
        return null
    }
}
