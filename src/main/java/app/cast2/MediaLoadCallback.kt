/*
 * Handles the result of a remote media load. On success it clears the owner's loading flag, calls
 * f() then e() on the holder reached through adController, and starts playback when the load
 * options ask for autoplay. On failure it reports the status code to the holder's mediaQueue as a
 * REMOTE player error.
 */
package app.cast2

import app.cast.CastMediaPlayer
import app.cast.playback.LocalRemotePlayerController
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.tappx.image.L2_2

class MediaLoadCallback(
    val owner: CastPlayer,
    val mediaLoadOptions: MediaLoadOptions,
    val remoteMediaClient: RemoteMediaClient
): ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        val status = result.status
        if (status.isSuccess) {
            owner.loading = false
            // Each of the two calls resolves the holder again, and a null adController or holder
            // skips it.
            owner.adController?.let { (it.b as CastMediaPlayer).castSessionHolder as L2_2? }?.f()
            owner.adController?.let { (it.b as CastMediaPlayer).castSessionHolder as L2_2? }?.e()
            if (mediaLoadOptions.autoplay) {
                remoteMediaClient.play()
            }
        } else {
            owner.adController?.run {
                val errorCode = status.statusCode
                val castSessionHolder = (b as CastMediaPlayer).castSessionHolder as L2_2?
                if (castSessionHolder != null) {
                    val speedTestHolder = (castSessionHolder.b as LocalRemotePlayerController).mediaQueue
                    // Passes 0 as the second argument, and nothing is reported when mediaQueue is
                    // null.
                    speedTestHolder?.reportPlayerError(errorCode, 0, "REMOTE")
                }
            }
        }
    }
}
