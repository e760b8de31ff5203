package app.cast2

import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * The constructor argument order chooses the action: (owner, client) seeks to the live edge, and
 * (client, owner) stops playback; (client, action) pauses or resumes it.
 */
class CastStopTask : Runnable {
    @JvmField val taskType: Int
    @JvmField val owner: CastPlayer?
    @JvmField val client: RemoteMediaClient

    constructor(owner: CastPlayer, client: RemoteMediaClient) {
        this.taskType = 1
        this.owner = owner
        this.client = client
    }

    constructor(client: RemoteMediaClient, owner: CastPlayer) {
        taskType = 0
        this.client = client
        this.owner = owner
    }

    /** Pauses ([action] 0) or resumes ([action] 1) what the receiver plays. */
    constructor(client: RemoteMediaClient, action: Int) {
        taskType = 2 + action
        this.client = client
        this.owner = null
    }

    override fun run() {
        when (taskType) {
            2 -> client.pause()
            3 -> client.play()
            0 -> {
                // The callbacks are unregistered before stop(), so the stop's status updates do
                // not reach owner.sessionCallbacks.
                client.unregisterCallback(owner!!.sessionCallbacks)
                client.stop()
            }

            else -> {
                // loading is set before the seek is issued. ResetLoadingCallback receives the
                // result.
                owner!!.loading = true
                val seekOptions = MediaSeekOptions.Builder()
                    .setIsSeekToInfinite(true)
                    .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
                    .setCustomData(null)
                    .build()
                client.seek(seekOptions).setResultCallback(ResetLoadingCallback(owner!!))
            }
        }
    }
}
