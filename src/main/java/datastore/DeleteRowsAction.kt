package datastore

import android.content.ContentProviderClient
import android.net.Uri

/** Deletes the rows at [uri] that [selection] picks; gives the count. */
class DeleteRowsAction(
    private val uri: Uri,
    private val selection: String,
    private val kind: Int,
) : (ContentProviderClient?) -> Any? {

    override fun invoke(client: ContentProviderClient?): Any? = client?.delete(uri, selection, null)
}
