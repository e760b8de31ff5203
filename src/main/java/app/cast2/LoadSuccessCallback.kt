/*
 * Handles a remote media request result: only on success does it reach castSessionHolder through
 * the owner's adController and call h() on it.
 */
package app.cast2

import app.cast.CastMediaPlayer
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.tappx.image.L2_2

class LoadSuccessCallback(val owner: CastPlayer) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        if (result.status.isSuccess) {
            // A null adController or null castSessionHolder makes this chain null, so h() is
            // skipped.
            val castSessionHolder = owner.adController?.let { (it.b as CastMediaPlayer).castSessionHolder as L2_2? }
            castSessionHolder?.h()
        }
    }
}
