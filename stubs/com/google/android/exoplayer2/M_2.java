// Stand-in for ExoPlayer's Player.EventListener of the versions before 2.17, which the served
// ExoPlayer (2.19.1) no longer has; the diagnostics SDK listens with it on such players.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import androidx.annotation.Nullable;
import java.util.List;

/**
 * Player events of the pre-2.17 listener. Each call does nothing unless overridden.
 */
public interface M_2 {
    default void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {}

    default void onTimelineChanged(Timeline timeline, int reason) {}

    default void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {}

    default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    default void onStaticMetadataChanged(List<?> metadataList) {}

    default void onIsLoadingChanged(boolean isLoading) {}

    default void onLoadingChanged(boolean isLoading) {}

    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    default void onPlaybackStateChanged(int playbackState) {}

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

    default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    default void onPlayerError(ExoPlaybackException error) {}

    default void onPositionDiscontinuity(int reason) {}

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    default void onExperimentalOffloadSchedulingEnabledChanged(boolean offloadSchedulingEnabled) {}

    default void onExperimentalSleepingForOffloadChanged(boolean sleepingForOffload) {}

    default void onEvents(Player player, Player.Events events) {}
}
