/*
 * Runnable that either loads a stream onto a Cast receiver for a CastPlayer or, when built with
 * the other constructor, forwards its fields to W_2.a. In kind 0 it stops whatever the receiver
 * plays, builds music metadata and a live MediaInfo from a DataSourceInfo, and registers the
 * player's sessionCallbacks. It then starts the load and hands the result to a MediaLoadCallback.
 * The fields are typed Any so that one class can hold both argument sets, and each branch casts
 * them back; a kind that does not match the constructor used fails with ClassCastException.
 */
package app.cast2

import android.app.Activity
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.images.WebImage
import com.inmobi.media.M9_2
import com.inmobi.media.W_2
import logging.Logger3
import java.io.IOException

class CastLoadTask : Runnable {
    @JvmField val kind: Int
    @JvmField val position: Long
    @JvmField val autoplay: Boolean
    @JvmField val owner: Any
    @JvmField val target: Any
    @JvmField val source: Any

    /**
     * This constructor always gives kind 0. A negative position leaves the start point to the
     * receiver.
     */
    constructor(owner: CastPlayer, target: CastSession, source: DataSourceInfo, autoplay: Boolean, position: Long) {
        this.kind = 0
        this.owner = owner
        this.target = target
        this.source = source
        this.autoplay = autoplay
        this.position = position
    }

    /**
     * A kind of 1 expects target to be a View, and any other value expects an Activity. A kind of
     * 0 would send these arguments into the Cast branch and fail its casts.
     */
    constructor(owner: W_2, target: KeyEvent.Callback, position: Long, autoplay: Boolean, source: M9_2, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.target = target
        this.position = position
        this.autoplay = autoplay
        this.source = source
    }

    override fun run() {
        when (kind) {
            0 -> {
                val connector = owner as CastPlayer
                val dataSourceInfo = source as DataSourceInfo
                connector.loading = true
                val castSession = target as CastSession
                val remoteMediaClient = castSession.remoteMediaClient
                val callback = connector.sessionCallbacks
                if (remoteMediaClient != null) {
                    // The callbacks are unregistered before stop, so the player's callbacks do not
                    // react to the previous media stopping; the same callback is registered again
                    // just before the new load.
                    remoteMediaClient.unregisterCallback(callback)
                    remoteMediaClient.stop()
                }
                val m = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
                m.putString(MediaMetadata.KEY_TITLE, dataSourceInfo.title)
                m.putString(MediaMetadata.KEY_ARTIST, dataSourceInfo.subtitle)
                m.addImage(WebImage(Uri.parse(dataSourceInfo.imageUrl)))
                val mUrl = dataSourceInfo.streamUrl
                Logger3.instance.info("Cast stream: $mUrl\nMime type: ${MediaUtils.getMimeType(mUrl)}\n")
                // Every stream is marked STREAM_TYPE_LIVE, and its content type is the MIME type
                // that MediaUtils derives from the URL.
                val mediaInfo = MediaInfo.Builder(mUrl)
                    .setContentType(MediaUtils.getMimeType(mUrl))
                    .setStreamType(MediaInfo.STREAM_TYPE_LIVE).setMetadata(m).build()
                val loadOptionsBuilder = MediaLoadOptions.Builder().setAutoplay(autoplay)
                // Zero is a valid start offset; only a negative value such as -1 skips
                // setPlayPosition.
                if (position >= 0) {
                    loadOptionsBuilder.setPlayPosition(position)
                }
                val mediaLoadOptions = loadOptionsBuilder.build()
                // This check sits outside the try below, so the RuntimeException leaves run
                // instead of being logged.
                if (remoteMediaClient == null) {
                    throw RuntimeException("Remote media client can't be null here")
                }
                try {
                    remoteMediaClient.registerCallback(callback)

                    // The remote media client is set as the message receiver for its own namespace
                    // on the session before the load request is sent.
                    castSession.setMessageReceivedCallbacks(remoteMediaClient.namespace, remoteMediaClient)
                    val request = remoteMediaClient.load(mediaInfo, mediaLoadOptions)
                    request.setResultCallback(MediaLoadCallback(connector, mediaLoadOptions, remoteMediaClient))
                } catch (e: IllegalArgumentException) {
                    Logger3.instance.error(e, e.message)
                } catch (e: IOException) {
                    Logger3.instance.error(e, e.message)
                } catch (e: IllegalStateException) {
                    Logger3.instance.error(e, e.message)
                } catch (e: SecurityException) {
                    Logger3.instance.error(e, e.message)
                }
            }

            1 -> {
                val view = target as View
                W_2.a(owner as W_2, view, position, autoplay, source as M9_2)
            }

            else -> {
                val activity = target as Activity
                W_2.a(owner as W_2, activity, position, autoplay, source as M9_2)
            }
        }
    }
}
