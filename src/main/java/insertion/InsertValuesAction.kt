package insertion

import android.content.ContentProviderClient
import android.content.ContentValues
import android.net.Uri

/** Inserts [values] as a row at [uri]; gives the new row's uri. */
class InsertValuesAction(
    private val kind: Int,
    private val uri: Uri,
    private val values: ContentValues,
) : (ContentProviderClient?) -> Any? {

    override fun invoke(client: ContentProviderClient?): Any? = client?.insert(uri, values)
}
