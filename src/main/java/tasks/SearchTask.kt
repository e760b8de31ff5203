package tasks

import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import browse.ContentBrowser
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A media controller's search: the items of [searchSource] that match [query] answer the
 * [result], which the service detached before it launched this task.
 */
class SearchTask(
    private val searchSource: ContentBrowser,
    private val query: String,
    private val result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        result.sendResult(searchSource.search(query))
    }
}
