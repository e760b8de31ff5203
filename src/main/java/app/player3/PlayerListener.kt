/*
 * Forwards Media3 player events to the RadioPlayer held in the mutable player field. Seek,
 * play-when-ready and state changes update that player's isPreparing flag and songTitle, and call
 * one-letter methods on its playbackListener. Errors are logged by name and reported to the media
 * queue of the LocalRemotePlayerController that the listener's b holds. ICY stream metadata
 * becomes the song title, which is also pushed into the current cast session. The isPreparing flag
 * is set outside this class and cleared here, so the order of state events decides which callbacks
 * fire.
 */
package app.player3

import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.extractor.metadata.icy.IcyInfo
import app.cast.playback.LocalRemotePlayerController
import pf.Logger

class PlayerListener : Player.Listener {
    /**
     * Null until assigned from outside. While it is null, the handlers only log and never touch
     * player state.
     */
    var player: RadioPlayer? = null

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        val radioPlayer = player ?: return

        // Only seeks count. A seek made while isPreparing is still true does not call h().
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            Logger.debug("onSeekProcessed() isPreparing => ${radioPlayer.isPreparing}")
            if (!radioPlayer.isPreparing) {
                radioPlayer.playbackListener?.h()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Maps the code to a readable name for the log only. An unknown code at or above
        // CUSTOM_ERROR_CODE_BASE logs as "custom error code", and one below it logs as "invalid
        // error code".
        val errorString =
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_UNSPECIFIED -> "ERROR_CODE_UNSPECIFIED"
                PlaybackException.ERROR_CODE_REMOTE_ERROR -> "ERROR_CODE_REMOTE_ERROR"
                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
                PlaybackException.ERROR_CODE_TIMEOUT -> "ERROR_CODE_TIMEOUT"
                PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> "ERROR_CODE_FAILED_RUNTIME_CHECK"

                PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> "ERROR_CODE_IO_UNSPECIFIED"
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
                PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "ERROR_CODE_IO_FILE_NOT_FOUND"
                PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> "ERROR_CODE_IO_NO_PERMISSION"
                PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
                PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"

                PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
                PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
                PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
                PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"

                PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> "ERROR_CODE_DECODER_INIT_FAILED"
                PlaybackException.ERROR_CODE_DECODING_FAILED -> "ERROR_CODE_DECODING_FAILED"
                PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
                PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
                PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> "ERROR_CODE_DECODER_QUERY_FAILED"

                PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
                PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
                PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"
                PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED"

                PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> "ERROR_CODE_DRM_UNSPECIFIED"
                PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
                PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
                PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> "ERROR_CODE_DRM_CONTENT_ERROR"
                PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
                PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
                PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> "ERROR_CODE_DRM_SYSTEM_ERROR"
                PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED -> "ERROR_CODE_DRM_DEVICE_REVOKED"
                PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> "ERROR_CODE_DRM_LICENSE_EXPIRED"

                PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
                PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"
                else -> if (error.errorCode >= PlaybackException.CUSTOM_ERROR_CODE_BASE) "custom error code" else "invalid error code"
            }

        Logger.error("onPlayerError() => $errorString")

        val playerCallbacks = player?.playbackListener
        if (playerCallbacks != null) {
            // This throws ClassCastException unless b is a LocalRemotePlayerController. A null
            // mediaQueue skips the report, while the error is still logged.
            val playerTracker = (playerCallbacks.b as LocalRemotePlayerController).mediaQueue
            playerTracker?.reportPlayerError(
                error.errorCode,
                0,
                "LOCAL"
            )
        }
    }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int
    ) {
        player?.apply {
            val state = exoPlayer.playbackState
            // The playWhenReady value is ignored, so e() fires for both play and pause requests,
            // but only when the user asked and the player is READY. Changes made while buffering,
            // or for any other reason, are dropped.
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST && state == Player.STATE_READY) {
                playbackListener?.e()
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Logger.debug("onPlaybackStateChanged() => $playbackState")
        val radioPlayer = player ?: return
        // The title survives rebuffering and is cleared on IDLE, ENDED or any other state.
        if (playbackState != Player.STATE_READY && playbackState != Player.STATE_BUFFERING)
            radioPlayer.songTitle = ""
        when (playbackState) {
            Player.STATE_READY -> {
                // f() fires once per preparation, on the first READY after isPreparing was set.
                // Later READY transitions after buffering only call c(false).
                if (radioPlayer.isPreparing) {
                    radioPlayer.isPreparing = false
                    radioPlayer.playbackListener?.f()
                }

                radioPlayer.playbackListener?.c(false)
            }
            Player.STATE_BUFFERING -> radioPlayer.playbackListener?.c(true)
            // Clearing the flag here means a later READY does not call f() unless isPreparing is
            // set true again.
            Player.STATE_IDLE -> radioPlayer.isPreparing = false
            Player.STATE_ENDED -> {
                radioPlayer.isPreparing = false
                radioPlayer.playbackListener?.d()
            }
        }
    }

    override fun onMetadata(metadata: Metadata) {
        val radioPlayer = player ?: return

        var songTitle: String? = null
        // The last IcyInfo entry wins, even when its title is null. For example, [IcyInfo "A - B",
        // IcyInfo null] leaves songTitle null, which then becomes "".
        for (i in 0 until metadata.length()) {
            when (val entry = metadata.get(i)) {
                is IcyInfo -> {
                    songTitle = entry.title
                }

                else -> {
                    Logger.warn("Unrecognized metadata format => ${entry.javaClass.name}")
                }
            }
        }

        // Metadata with no IcyInfo at all also ends here as null. So any metadata event without a
        // usable title blanks the previous title instead of keeping it.
        if (songTitle == null
            || songTitle == " - " // Skip sentinel values, if found
            || songTitle.equals("Now Playing info goes here", ignoreCase = true)
        )
            songTitle = ""

        // The title is stored on the player even when there is no stateListener to forward it to.
        radioPlayer.songTitle = songTitle
        val metadataCallbacks = radioPlayer.stateListener
        if (metadataCallbacks != null) {
            // This cast throws ClassCastException unless b is a LocalRemotePlayerController. A
            // disposed session skips this update, and nothing here retries it.
            val castSessionRef = (metadataCallbacks.b as LocalRemotePlayerController).currentSession
            if (castSessionRef != null) {
                val castSession = castSessionRef.session
                if (!castSession.isDisposed) {
                    castSession.onNext(songTitle)
                }
            }
        }
    }
}
