/*
 * Receives player events for an ExoPlayerVideoPlayerSource through outer; most callbacks are
 * empty. Errors are logged and cut the links between outer's headless player, its video source and
 * its handler thread. State changes are logged, and only the ended state drives outer, through
 * onPlaybackEnded. Two callbacks forward to their deprecated counterparts, which are empty.
 */
package com.welnevo.sdk.data.video

import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import android.os.HandlerThread

import common.ConfigResult
import common.Logger2
import app.diag.NetworkStateHolder

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.M_2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray

import videosource.ExoPlayerVideoPlayerSource
import videosource.PlayerStateMappings

class ExoPlayerVideoPlayerSourcePlayerEventListenerBelow217(
    private val outer: ExoPlayerVideoPlayerSource,
) : M_2 {

    @Deprecated("Deprecated in ExoPlayer")
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
    }

    /**
     * The manifest is taken from window 0 only when the timeline has exactly one window. For zero
     * or several windows it is null before the call passes to the empty three-argument overload.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val manifest =
            if (timeline.windowCount == 1) timeline.getWindow(0, Timeline.Window(), 0L).manifest else null
        @Suppress("DEPRECATION")
        onTimelineChanged(timeline, manifest, reason)
    }

    /**
     * With no headless player only the error is logged. Otherwise the source's back-reference and
     * the player's source are both cleared, so neither keeps the other.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        Logger2.logError("ExoPlayerVideoPlayerSource", "Video did not complete due to error: $error")
        val player = outer.headlessPlayer
        if (player != null) {
            Logger2.logException("HeadlessVideoPlayer", "onPlayerError", error)
            val source: NetworkStateHolder? = player.videoSource as ExoPlayerVideoPlayerSource?
            if (source != null) {
                source.headlessPlayer = null
            }
            player.videoSource = null
            // The thread is read before the field is nulled, so it can still be quit; a null
            // thread is skipped.
            val thread = player.handlerThread as HandlerThread?
            thread?.quit()
            player.handlerThread = null
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Logger2.logDebug(
            "ExoPlayerVideoPlayerSource",
            "Video playWhenReady: $playWhenReady  playbackState: $playbackState"
        )

        // Player state codes 1..4 are kept, any other code becomes the unknown state 5
        val state = when (playbackState) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> {
                Logger2.logWarning("ExoPlayerVideoPlayerSource", "Unknown state - $playbackState")
                5
            }
        }

        // The branch depends on what PlayerStateMappings.indexes holds at
        // ConfigResult.ordinal(state). A value outside 1 to 5 matches no branch and nothing
        // happens.
        when (PlayerStateMappings.indexes[ConfigResult.ordinal(state)]) {
            1 -> if (outer.headlessPlayer != null) {
                Logger2.logDebug("HeadlessVideoPlayer", "onPlayerIdle")
            }
            2 -> if (outer.headlessPlayer != null) {
                Logger2.logDebug("HeadlessVideoPlayer", "onPlayerBuffering")
            }
            3 -> if (outer.headlessPlayer != null) {
                Logger2.logDebug("HeadlessVideoPlayer", "onPlayerReady")
            }
            // Unlike the logging branches, the ended state calls outer.onPlaybackEnded even when
            // no headless player is set.
            4 -> outer.onPlaybackEnded()
            5 -> Logger2.logWarning(
                "ExoPlayerVideoPlayerSource",
                "Unknown player state. Do nothing"
            )
        }
    }

    /**
     * Empty: these event callbacks are accepted and ignored.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onExperimentalOffloadSchedulingEnabledChanged(offloadSchedulingEnabled: Boolean) {
    }

    override fun onExperimentalSleepingForOffloadChanged(sleepingForOffload: Boolean) {
    }

    /**
     * Forwards to the deprecated onLoadingChanged, which is empty, so loading changes have no
     * effect.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        @Suppress("DEPRECATION")
        onLoadingChanged(isLoading)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    @Deprecated("Deprecated in ExoPlayer")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    /**
     * Repeats the ExoPlaybackException handler's steps for a PlaybackException. It is declared
     * without override, as are onRepeatModeChanged, onSeekProcessed and
     * onShuffleModeEnabledChanged below.
     */
    fun onPlayerError(error: PlaybackException) {
        Logger2.logError("ExoPlayerVideoPlayerSource", "Video did not complete due to error: $error")
        val player = outer.headlessPlayer
        if (player != null) {
            Logger2.logException("HeadlessVideoPlayer", "onPlayerError", error)
            val source: NetworkStateHolder? = player.videoSource as ExoPlayerVideoPlayerSource?
            if (source != null) {
                source.headlessPlayer = null
            }
            player.videoSource = null
            val thread = player.handlerThread as HandlerThread?
            thread?.quit()
            player.handlerThread = null
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    fun onRepeatModeChanged(repeatMode: Int) {
    }

    @Deprecated("Deprecated in ExoPlayer")
    fun onSeekProcessed() {
    }

    fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onStaticMetadataChanged(metadataList: MutableList<*>) {
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
    }
}
