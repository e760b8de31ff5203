package purging

import android.content.ContentProviderClient
import android.net.Uri

/** Deletes every row at [uri]; gives the count. */
class DeleteAllAction(private val uri: Uri, private val kind: Int) : (ContentProviderClient?) -> Any? {

    override fun invoke(client: ContentProviderClient?): Any? = client?.delete(uri, null, null)
}
