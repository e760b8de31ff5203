// Compile-time stand-ins for MediaBrowserServiceCompat internals (its connection records, a
// result's flags and done state, the package-private result that answers a request) and the
// media service's private scope, which app/browse/BrowseRequest.kt (a copy of the compat service's
// item and search requests) uses. The app never constructs BrowseRequest (the served
// MediaBrowserServiceCompat runs its own requests): nothing here runs.
package app.browse

import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.os.ResultReceiver
import androidx.media.MediaBrowserServiceCompat
import com.garlano.ituner.media.service2.MediaService2
import kotlinx.coroutines.CoroutineScope

/** Stand-in for a connected client's record. */
class BrowserConnection private constructor()

val MediaBrowserServiceCompat.connections: Map<IBinder, Any?> get() = unreachable()

var MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>.flags: Int
    get() = unreachable()
    set(value) = unreachable()

fun MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>.isDone(): Boolean = unreachable()

val MediaService2.mediaServiceScope: CoroutineScope get() = unreachable()

/** Stand-in for the result that answers an item lookup (kind 0) or a search (kind 1). */
@Suppress("FunctionName")
fun MediaResult(kind: Int, id: String, receiver: ResultReceiver): MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>> = unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("MediaBrowserServiceCompat internal: not reachable from the app")
