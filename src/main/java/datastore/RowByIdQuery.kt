package datastore

import android.content.ContentProviderClient
import android.net.Uri
import kotlin.jvm.internal.Ref

/** Queries the row of [id] at [uri] and puts it, as [table] maps it, into [result]. */
class RowByIdQuery(
    private val uri: Uri,
    private val id: Long,
    private val result: Ref.ObjectRef<Any?>,
    private val table: DatabaseTable,
) : (ContentProviderClient?) -> Any? {

    override fun invoke(client: ContentProviderClient?): Any? {
        client?.query(uri, null, "id = ?", arrayOf(id.toString()), null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                result.element = table.fromCursor(cursor)
            }
        }
        return null
    }
}
