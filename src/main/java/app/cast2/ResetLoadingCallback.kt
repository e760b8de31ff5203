package app.cast2

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback

// clears the loading flag once the remote request succeeded
class ResetLoadingCallback(val owner: CastPlayer) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    /**
     * On failure the loading flag is left as it was.
     */
    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        if (result.status.isSuccess) {
            owner.loading = false
        }
    }
}
