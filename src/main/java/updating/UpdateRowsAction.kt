package updating

import android.content.ContentProviderClient
import android.content.ContentValues
import android.net.Uri

/** Writes [values] into the row at [uri] whose id is the one selection argument; gives the count as a Long. */
class UpdateRowsAction(
    private val uri: Uri,
    private val values: ContentValues,
    private val selectionArgs: Array<String>,
    private val kind: Int,
) : (ContentProviderClient?) -> Any? {

    override fun invoke(client: ContentProviderClient?): Any? =
        client?.update(uri, values, "id = ?", selectionArgs)?.toLong()
}
