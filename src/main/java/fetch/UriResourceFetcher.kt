package fetch

import android.content.ContentResolver
import android.net.Uri

/** Fetches the content at [uri] through [resolver]; [kind] says what it is read as. */
class UriResourceFetcher(@JvmField val resolver: ContentResolver, @JvmField val uri: Uri, @JvmField val kind: Int) : ResourceFetcher
