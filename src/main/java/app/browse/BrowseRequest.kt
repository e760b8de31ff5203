/*
 * Answers a media-browser client's item or search request for a MediaBrowserServiceCompat, as a
 * Runnable that carries everything it needs. The constructor used sets mode, and run uses mode to
 * pick the item path or the search path. Both paths first look up the caller's BrowserConnection
 * in the service's connections map, keyed by the binder of the Messenger in client.b, and return
 * early if the caller is not registered. Each path then wraps the receiver in a MediaResult, which
 * must be sent or detached before run returns.
 */
package app.browse

import android.os.Bundle
import android.os.Messenger
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.w_2
import android.support.v4.os.ResultReceiver
import androidx.media.MediaBrowserServiceCompat
import com.garlano.ituner.media.service2.MediaService2
import coroutines.Dispatchers
import app.support.MultiHolder
import tasks.SearchTask
import kotlinx.coroutines.launch

/**
 * Mode 0 is the item lookup and mode 1 the search; run sends any value other than 0 down the
 * search path.
 */
class BrowseRequest : Runnable {
    @JvmField
    val mode: Int

    @JvmField
    val holder: MultiHolder
    @JvmField
    val client: com.criteo.publisher.p_2
    @JvmField
    val mediaId: String
    @JvmField
    val receiver: ResultReceiver

    constructor(holder: MultiHolder,
                client: com.criteo.publisher.p_2,
                mediaId: String,
                receiver: ResultReceiver) {
        this.mode = 0
        this.holder = holder
        this.client = client
        this.mediaId = mediaId
        this.receiver = receiver
    }

    constructor(holder: MultiHolder,
                client: com.criteo.publisher.p_2,
                query: String,
                extras: Bundle?,
                receiver: ResultReceiver) {
        this.mode = 1
        this.holder = holder
        this.client = client
        // The search query is stored in mediaId, so both paths log and answer with the same field;
        // extras are accepted but not kept.
        this.mediaId = query
        this.receiver = receiver
    }

    override fun run() {
        when (mode) {
            0 -> {
                val subscriptions = (client.b as Messenger).binder
                val connection = (holder.target as MediaBrowserServiceCompat).connections.getOrDefault(subscriptions, null) as BrowserConnection?
                if (connection == null) {
                    w_2.t("getMediaItem for callback that isn't registered id=", mediaId, "MBServiceCompat")
                    return
                }

                val result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>> = MediaResult(0, mediaId, receiver)

                // No item lookup here: the request is answered with an empty result
                result.flags = 2
                // sendResult marks the result as done, so the isDone check below passes on this
                // path.
                result.sendResult(null)

                if (!result.isDone()) {
                    throw IllegalStateException("onLoadItem must call detach() or sendResult() before returning for id=$mediaId")
                }
            }

            else -> {
                val subscriptions = (client.b as Messenger).binder
                val connection = (holder.target as MediaBrowserServiceCompat).connections.getOrDefault(subscriptions, null) as BrowserConnection?
                if (connection == null) {
                    w_2.t("search for callback that isn't registered query=", mediaId, "MBServiceCompat")
                    return
                }

                val result = MediaResult(1, mediaId, receiver)

                // The search runs in the service scope; the result is detached until it is sent
                val service = holder.target as MediaService2
                // Detaching first lets run return while SearchTask sends the result later on the
                // background dispatcher; without it the isDone check below would throw.
                result.detach()
                val searchSource = service.searchSource
                if (searchSource != null) {
                    service.mediaServiceScope.launch(Dispatchers.background, block = SearchTask(searchSource, mediaId, result, null))
                } else {
                    // With no search source, a null result is sent at once, which also satisfies
                    // the isDone check.
                    result.sendResult(null)
                }

                if (!result.isDone()) {
                    throw IllegalStateException("onSearch must call detach() or sendResult() before returning for query=$mediaId")
                }
            }
        }
    }
}
