// Stand-in for Google Cast (not served here): the media channel of a cast session's receiver.
package com.google.android.gms.cast.framework.media

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The media channel to the receiver of a [com.google.android.gms.cast.framework.CastSession]. It
 * keeps the receiver's player state here: a load plays (or pauses, without autoplay) from the
 * given position, play, stop and seek change that state, and each change is told to the
 * registered callbacks. Every request succeeds; a load is answered as a receiver answers it, once
 * it has the stream: [LOAD_MS] later, in the order of the requests, as a main-looper step (the
 * new state, then the result). The other requests are answered at once.
 */
class RemoteMediaClient : Cast.MessageReceivedCallback {

    /** The outcome of a media request. */
    interface MediaChannelResult : Result

    /** Hears changes of the receiver's player state. */
    abstract class Callback {
        open fun onStatusUpdated() {}
    }

    val namespace: String = "urn:x-cast:com.google.cast.media"

    private val callbacks = ArrayList<Callback>()

    var mediaStatus: MediaStatus? = null
        private set

    /** Position (ms) at [positionTime] (elapsed realtime), while playing it moves on from there. */
    private var position = 0L
    private var positionTime = 0L

    /** A live stream has no duration: -1. */
    val streamDuration: Long
        get() = if (mediaStatus?.mediaInfo?.streamType == MediaInfo.STREAM_TYPE_LIVE) -1L else 0L

    val approximateStreamPosition: Long
        get() {
            val status = mediaStatus ?: return 0L
            return if (status.playerState == MediaStatus.PLAYER_STATE_PLAYING) {
                position + SystemClock.elapsedRealtime() - positionTime
            } else {
                position
            }
        }

    fun registerCallback(callback: Callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun unregisterCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun load(mediaInfo: MediaInfo, options: MediaLoadOptions): PendingResult<MediaChannelResult> {
        val state = if (options.autoplay) MediaStatus.PLAYER_STATE_PLAYING else MediaStatus.PLAYER_STATE_PAUSED
        val answer = Answer()
        receiver.schedule({
            Handler(Looper.getMainLooper()).post { update(MediaStatus(mediaInfo, state), options.playPosition); answer.ready() }
        }, LOAD_MS, TimeUnit.MILLISECONDS)
        return answer
    }

    fun play(): PendingResult<MediaChannelResult> {
        val status = mediaStatus
        if (status != null) update(MediaStatus(status.mediaInfo, MediaStatus.PLAYER_STATE_PLAYING), approximateStreamPosition)
        return success()
    }

    fun pause(): PendingResult<MediaChannelResult> {
        val status = mediaStatus
        if (status != null) update(MediaStatus(status.mediaInfo, MediaStatus.PLAYER_STATE_PAUSED), approximateStreamPosition)
        return success()
    }

    fun stop(): PendingResult<MediaChannelResult> {
        val status = mediaStatus
        if (status != null) update(MediaStatus(status.mediaInfo, MediaStatus.PLAYER_STATE_IDLE), 0L)
        return success()
    }

    fun seek(options: MediaSeekOptions): PendingResult<MediaChannelResult> {
        val status = mediaStatus
        if (status != null) {
            val state = when (options.resumeState) {
                MediaSeekOptions.RESUME_STATE_PLAY -> MediaStatus.PLAYER_STATE_PLAYING
                MediaSeekOptions.RESUME_STATE_PAUSE -> MediaStatus.PLAYER_STATE_PAUSED
                else -> status.playerState
            }
            // The live edge of a stream is where it is now: position 0 of what plays next.
            update(MediaStatus(status.mediaInfo, state), if (options.isSeekToInfinite) 0L else options.position)
        }
        return success()
    }

    override fun onMessageReceived(namespace: String, message: String) {}

    private fun update(status: MediaStatus, newPosition: Long) {
        mediaStatus = status
        position = newPosition
        positionTime = SystemClock.elapsedRealtime()
        for (callback in callbacks.toList()) callback.onStatusUpdated()
    }

    private fun success(): PendingResult<MediaChannelResult> = PendingResults.immediatePendingResult(SUCCESS)

    /** The result of a load, given to its callback once the receiver has [ready] answered. */
    private class Answer : PendingResult<MediaChannelResult>() {
        private var callback: ResultCallback<in MediaChannelResult>? = null
        private var answered = false

        fun ready() {
            answered = true
            callback?.onResult(SUCCESS)
        }

        override fun setResultCallback(callback: ResultCallback<in MediaChannelResult>) {
            if (answered) callback.onResult(SUCCESS) else this.callback = callback
        }

        override fun setResultCallback(callback: ResultCallback<in MediaChannelResult>, time: Long, unit: TimeUnit) =
            setResultCallback(callback)

        override fun await(): MediaChannelResult = SUCCESS

        override fun await(time: Long, unit: TimeUnit): MediaChannelResult = SUCCESS

        override fun cancel() {}

        override fun isCanceled(): Boolean = false
    }

    private companion object {
        /** How long a receiver takes to load a stream and answer, in milliseconds. */
        const val LOAD_MS = 100L

        private val SUCCESS = object : MediaChannelResult {
            override fun getStatus(): Status = Status.RESULT_SUCCESS
        }

        /** The network to the receivers, which answers the loads in turn. */
        private val receiver: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor { Thread(it, "cast receiver").apply { isDaemon = true } }
    }
}
