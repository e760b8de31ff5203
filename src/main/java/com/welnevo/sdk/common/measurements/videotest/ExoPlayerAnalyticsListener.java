/*
 * Receives ExoPlayer analytics callbacks during a video measurement and logs each one under TAG.
 * For a subset of callbacks it also turns the values into a list of EventParam and hands that list
 * to the shared Player through addEvent. Most recording handlers build the list in the same order:
 * a base list from EventListFactory.create(mVideoTest), then the callback's own named values, then
 * Player.eventTimeParams(eventTime) appended last. The only state is the Player given to the
 * constructor, and every recording handler writes to it, so it must be set before the player
 * starts delivering callbacks. A few callbacks act on the Player in other ways: video size goes to
 * setVideoSize, playback errors go to reportError, and play/pause changes also go through
 * ExoPlayerWrapper.notifyEvent. Many callbacks are only logged, and some have empty bodies.
 */
package com.welnevo.sdk.common.measurements.videotest;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

import android.os.Bundle;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.diag.EventListFactory;
import app.diag.EventParam;
import app.diag.ExoPlayerWrapper;
import app.diag.Logger2;
import app.diag.Player;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExoPlayerAnalyticsListener implements AnalyticsListener, Serializable {

    private static final String TAG = "ExoPlayerAnalyticsListener";
    /**
     * Fixes the serialized stream identity for this class. Because mVideoTest is not transient, it
     * is written along with the listener, so serialization succeeds only if the Player object it
     * refers to is itself serializable.
     */
    private static final long serialVersionUID = 387481748713984153L;

    /**
     * Measurement that receives every recorded event, error and video size. Only the constructor
     * assigns it, and the handlers dereference it without a null check, so a null Player makes the
     * first recording handler throw NullPointerException.
     */
    private Player mVideoTest;

    @Override
    public void onAudioAttributesChanged(
            @NonNull EventTime eventTime, @NonNull AudioAttributes audioAttributesInfo) {
        // Logs only realtimeMs, while several other handlers log the whole EventTime string. Audio
        // attribute changes produce no recorded event.
        Logger2.log(
                TAG,
                "onAudioAttributesChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], audioAttributes = ["
                        + audioAttributesInfo
                        + "]");
    }

    @Override
    public void onAudioDecoderInitialized(
            @NonNull EventTime eventTime, @NonNull String decoderName, long initializationDurationMs) {
        // Audio decoder setup is only logged. Only the video decoder callbacks below add a
        // decoder-initialized event to the measurement.
        Logger2.log(
                TAG,
                "onAudioDecoderInitialized() called with: eventTime = ["
                        + eventTime
                        + "], decoderName = ["
                        + decoderName
                        + "], initializationDurationMs = ["
                        + initializationDurationMs
                        + "]");
    }

    /**
     * Empty body, so audio decoder release is neither logged nor recorded.
     */
    @Override
    public void onAudioDecoderReleased(@NonNull EventTime eventTime, @NonNull String decoderName) {
    }

    @Override
    public void onAudioDisabled(
            @NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        // Logs the decoder counters' string form; nothing is added to the measurement.
        Logger2.log(
                TAG,
                "onAudioDisabled() called with: eventTime = ["
                        + eventTime
                        + "], counters = ["
                        + decoderCounters
                        + "]");
    }

    @Override
    public void onAudioEnabled(
            @NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        // Like onAudioDisabled, this only logs the counters.
        Logger2.log(
                TAG,
                "onAudioEnabled() called with: eventTime = ["
                        + eventTime
                        + "], counters = ["
                        + decoderCounters
                        + "]");
    }

    @Override
    public void onAudioPositionAdvancing(@NonNull EventTime eventTime, long playoutStartSystemTimeMs) {
        // Only logged. The playout start time is not passed to the measurement.
        Logger2.log(
                TAG,
                "onAudioPositionAdvancing() called with: eventTime = ["
                        + eventTime
                        + "], playoutStartSystemTimeMs = ["
                        + playoutStartSystemTimeMs
                        + "]");
    }

    public void onAudioSessionId(@NonNull EventTime eventTime, int audioSessionId) {
        Logger2.log(
                TAG,
                "onAudioSessionId() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], audioSessionId = ["
                        + audioSessionId
                        + "]");
    }

    /**
     * Empty body: session id changes are neither logged nor recorded.
     */
    @Override
    public void onAudioSessionIdChanged(@NonNull EventTime eventTime, int audioSessionId) {

    }

    /**
     * Empty body, so audio sink exceptions do not reach the log or reportError.
     */
    @Override
    public void onAudioSinkError(@NonNull EventTime eventTime, @NonNull Exception exception) {

    }

    @Override
    public void onAudioUnderrun(
            @NonNull EventTime eventTime,
            int bufferSize,
            long bufferSizeMs,
            long elapsedSinceLastFeedMs) {
        // Underruns are logged with all three sizes and timings, but no event is added.
        Logger2.log(
                TAG,
                "onAudioUnderrun() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], bufferSize = ["
                        + bufferSize
                        + "], bufferSizeMs = ["
                        + bufferSizeMs
                        + "], elapsedSinceLastFeedMs = ["
                        + elapsedSinceLastFeedMs
                        + "]");
    }

    @Override
    public void onBandwidthEstimate(@NonNull EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded,
                                    long bitrateEstimate) {
        Logger2.log(
                TAG,
                "onBandwidthEstimate() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], totalLoadTimeMs = ["
                        + totalLoadTimeMs
                        + "], totalBytesLoaded = ["
                        + totalBytesLoaded
                        + "], bitrateEstimate = ["
                        + bitrateEstimate
                        + "]");
        // The three bandwidth figures are recorded exactly as received, with no arithmetic. For
        // example, 2000 ms, 500000 bytes and an estimate of 2000000 become
        // TOTAL_LOAD_TIME_MS=2000, TOTAL_BYTES_LOADED=500000 and BITRATE_ESTIMATE=2000000.
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.add(
                new EventParam("TOTAL_LOAD_TIME_MS", totalLoadTimeMs));
        params.add(new EventParam("TOTAL_BYTES_LOADED",
                totalBytesLoaded));
        params.add(new EventParam("BITRATE_ESTIMATE",
                bitrateEstimate));
        // Event-time params go last, after the callback-specific values, matching the order used
        // by the other recording handlers.
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest.addEvent("BANDWIDTH_ESTIMATE", params);
    }

    public void onDecoderDisabled(
            @NonNull EventTime eventTime, int trackType,
            @NonNull DecoderCounters decoderCounters) {
        Logger2.log(
                TAG,
                "onDecoderDisabled() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], trackType = ["
                        + trackType
                        + "], decoderCounters = ["
                        + decoderCounters
                        + "]");
    }

    public void onDecoderEnabled(
            @NonNull EventTime eventTime, int trackType,
            @NonNull DecoderCounters decoderCounters) {
        Logger2.log(
                TAG,
                "onDecoderEnabled() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], trackType = ["
                        + trackType
                        + "], decoderCounters = ["
                        + decoderCounters
                        + "]");
    }

    public void onDecoderInitialized(
            @NonNull EventTime eventTime, int trackType,
            @NonNull String decoderName, long initializationDurationMs) {
        Logger2.log(
                TAG,
                "onDecoderInitialized() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], trackType = ["
                        + trackType
                        + "], decoderName = ["
                        + decoderName
                        + "], initializationDurationMs = ["
                        + initializationDurationMs
                        + "]");
        // track type 2 is video
        if (trackType == 2) {
            // Uses the event name DECODER_INITIALIZED, while onVideoDecoderInitialized records the
            // same two values as VIDEO_DECODER_INITIALIZED. If both callbacks fire for one
            // decoder, the measurement gets two events. Any other track type stops after the log
            // line.
            ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
            params.add(new EventParam("DECODER_NAME", decoderName));
            params.add(new EventParam("INITIALIZATION_DURATION_MS",
                    initializationDurationMs));
            params.addAll(Player.eventTimeParams(eventTime));
            mVideoTest.addEvent("DECODER_INITIALIZED", params);
        }
    }

    public void onDecoderInputFormatChanged(
            @NonNull EventTime eventTime, int trackType,
            @NonNull Format format) {
        Logger2.log(
                TAG,
                "onDecoderInputFormatChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], trackType = ["
                        + trackType
                        + "], format = ["
                        + format
                        + "]");
        // track type 2 is video
        if (trackType == 2) {
            // Format fields come from Player.formatParams, followed by the event time. The
            // two-argument onVideoInputFormatChanged builds the same list under a different event
            // name.
            ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
            params.addAll(Player.formatParams(format));
            params.addAll(Player.eventTimeParams(eventTime));
            mVideoTest.addEvent("DECODER_INPUT_FORMAT_CHANGED", params);
        }
    }

    @Override
    public void onDrmKeysLoaded(@NonNull EventTime eventTime) {
        Logger2.log(TAG, "onDrmKeysLoaded() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onDrmKeysRemoved(@NonNull EventTime eventTime) {
        Logger2.log(TAG, "onDrmKeysRemoved() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onDrmKeysRestored(@NonNull EventTime eventTime) {
        Logger2.log(TAG, "onDrmKeysRestored() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onDrmSessionAcquired(@NonNull EventTime eventTime) {
        Logger2.log(
                TAG, "onDrmSessionAcquired() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    /**
     * DRM errors are only logged. Unlike onPlayerError, they do not go to reportError, so they
     * leave no error in the measurement.
     */
    @Override
    public void onDrmSessionManagerError(@NonNull EventTime eventTime, @NonNull Exception error) {
        Logger2.log(
                TAG,
                "onDrmSessionManagerError() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], error = ["
                        + error
                        + "]");
    }

    @Override
    public void onDrmSessionReleased(@NonNull EventTime eventTime) {
        Logger2.log(
                TAG, "onDrmSessionReleased() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onDroppedVideoFrames(@NonNull EventTime eventTime, int droppedFrames, long elapsedMs) {
        Logger2.log(
                TAG,
                "onDroppedVideoFrames() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], droppedFrames = ["
                        + droppedFrames
                        + "], elapsedMs = ["
                        + elapsedMs
                        + "]");
        // Only the dropped-frame count is recorded. elapsedMs appears in the log line but not
        // among the params, so the event alone does not hold the interval the count covers.
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.add(
                new EventParam("DROPPED_FRAMES", droppedFrames));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest.addEvent("DROPPED_VIDEO_FRAMES", params);
    }

    /**
     * Empty body: the batched onEvents callback is ignored, and the individual callbacks do all
     * the work.
     */
    @Override
    public void onEvents(@NonNull com.google.android.exoplayer2.Player player, @NonNull Events events) {

    }

    @Override
    public void onIsLoadingChanged(@NonNull EventTime eventTime, boolean isLoading) {
        // No-op: the player calls onLoadingChanged for the same change, and that records the
        // LOADING_CHANGED event once.
    }

    @Override
    public void onIsPlayingChanged(@NonNull EventTime eventTime, boolean isPlaying) {
        Logger2.log(
                TAG,
                "onIsPlayingChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], isPlaying = ["
                        + isPlaying
                        + "]");
        // The cast requires the Player passed to the constructor to be an ExoPlayerWrapper. For
        // any other Player this line throws ClassCastException, and no event is recorded.
        ExoPlayerWrapper exoPlayerWrapper = ((ExoPlayerWrapper) mVideoTest);
        // Unlike most handlers, the list starts empty instead of from EventListFactory.create. The
        // event therefore carries only IS_PLAYING and the event-time params.
        ArrayList<EventParam> params = new ArrayList<>();
        params.add(new EventParam("IS_PLAYING", isPlaying));
        params.addAll(Player.eventTimeParams(eventTime));
        exoPlayerWrapper.addEvent("IS_PLAYING_CHANGED", params);
        // The same change also goes out through notifyEvent with code 12 and an is_playing
        // boolean, after the event has been added.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_playing", isPlaying);
        exoPlayerWrapper.notifyEvent(12, bundle);
    }

    @Override
    public void onLoadingChanged(@NonNull EventTime eventTime, boolean isLoading) {
        Logger2.log(
                TAG,
                "onLoadingChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], isLoading = ["
                        + isLoading
                        + "]");
        // Records each loading flip as LOADING_CHANGED with the boolean, so a start-then-stop of
        // loading produces two events, true then false.
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.add(
                new EventParam("IS_LOADING", isLoading));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest.addEvent("LOADING_CHANGED", params);
    }

    /**
     * Empty body: media item transitions are neither logged nor recorded.
     */
    @Override
    public void onMediaItemTransition(@NonNull EventTime eventTime, @Nullable MediaItem mediaItem,
                                      int reason) {

    }

    public void onMediaPeriodCreated(@NonNull EventTime eventTime) {
        Logger2.log(
                TAG,
                "onMediaPeriodCreated() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    public void onMediaPeriodReleased(@NonNull EventTime eventTime) {
        Logger2.log(
                TAG,
                "onMediaPeriodReleased() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onMetadata(@NonNull EventTime eventTime, @NonNull Metadata metadata) {
        // Metadata is written to the log through toString and is not passed to the measurement.
        Logger2.log(
                TAG,
                "onMetadata() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], metadata = ["
                        + metadata.toString()
                        + "]");
    }

    @Override
    public void onPlayWhenReadyChanged(@NonNull EventTime eventTime, boolean playWhenReady,
                                       int reason) {
        // Only logged, with the full EventTime. The reason code is not interpreted here.
        Logger2.log(
                TAG,
                "onPlayWhenReadyChanged() called with: eventTime = ["
                        + eventTime
                        + "], playWhenReady = ["
                        + playWhenReady
                        + "], reason = ["
                        + reason
                        + "]");
    }

    @Override
    public void onPlaybackParametersChanged(
            @NonNull EventTime eventTime,
            @NonNull PlaybackParameters playbackParameters) {
        Logger2.log(
                TAG,
                "onPlaybackParametersChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], playbackParameters = ["
                        + playbackParameters
                        + "]");
        // Speed and pitch are stored as the raw floats from PlaybackParameters. For example,
        // double-speed playback at normal pitch gives PLAYBACK_SPEED=2.0 and PLAYBACK_PITCH=1.0.
        float speed = playbackParameters.speed;
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params
                .add(new EventParam("PLAYBACK_SPEED", speed));
        params
                .add(new EventParam("PLAYBACK_PITCH", playbackParameters.pitch));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest
                .addEvent("PLAYBACK_PARAMETERS_CHANGED", params);
    }

    @Override
    public void onPlaybackStateChanged(@NonNull EventTime eventTime, int state) {
        Logger2.log(
                TAG,
                "onPlaybackStateChanged() called with: eventTime = ["
                        + eventTime
                        + "], state = ["
                        + state
                        + "]");
        // Records the raw state int as STATE under PLAYBACK_STATE_CHANGED. onPlayerStateChanged
        // records the same key under PLAYER_STATE_CHANGED, so if both callbacks fire, one state
        // change yields two events.
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params
                .add(new EventParam("STATE", state));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest
                .addEvent("PLAYBACK_STATE_CHANGED", params);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(
            @NonNull EventTime eventTime,
            int playbackSuppressionReason) {
        // Suppression reasons are only logged.
        Logger2.log(
                TAG,
                "onPlaybackSuppressionReasonChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], playbackSuppressionReason = ["
                        + playbackSuppressionReason
                        + "]");
    }

    /**
     * This overload sends the fixed code 1 to reportError rather than anything read from the
     * exception; the exception itself appears only in the log line.
     */
    public void onPlayerError(@NonNull EventTime eventTime,
                              @NonNull ExoPlaybackException error) {
        Logger2.log(
                TAG,
                "onPlayerError() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], error = ["
                        + error
                        + "]");
        mVideoTest.reportError(eventTime, 1);
    }

    /**
     * Overload for the general PlaybackException type.
     */
    public void onPlayerError(@NonNull EventTime eventTime,
                              @NonNull PlaybackException error) {
        Logger2.log(
                TAG,
                "onPlayerError() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], error = ["
                        + error
                        + "]");
        // Passes the exception's own errorCode, so the code recorded by the measurement varies
        // with the failure.
        mVideoTest.reportError(eventTime, error.errorCode);
    }

    /**
     * Empty body: player release is neither logged nor recorded.
     */
    @Override
    public void onPlayerReleased(@NonNull EventTime eventTime) {

    }

    @Override
    public void onPlayerStateChanged(@NonNull EventTime eventTime, boolean playWhenReady, int state) {
        Logger2.log(
                TAG,
                "onPlayerStateChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], playWhenReady = ["
                        + playWhenReady
                        + "], playbackState = ["
                        + state
                        + "]");
        // Only the state is recorded. playWhenReady appears in the log but not among the params.
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.add(new EventParam("STATE", state));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest
                .addEvent("PLAYER_STATE_CHANGED", params);
    }

    @Override
    public void onPositionDiscontinuity(@NonNull EventTime eventTime, int reason) {
        Logger2.log(
                TAG,
                "onPositionDiscontinuity() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], reason = ["
                        + reason
                        + "]");
        // The reason is stored as the raw int from the player, with no mapping to a name.
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params
                .add(new EventParam("REASON", reason));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest
                .addEvent("POSITION_DISCONTINUITY", params);
    }

    public void onReadingStarted(@NonNull EventTime eventTime) {
        Logger2.log(
                TAG, "onReadingStarted() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    public void onRenderedFirstFrame(@NonNull EventTime eventTime,
                                     @Nullable Surface surface) {
        // Surface form of the first-frame callback.
        Logger2.log(
                TAG,
                "onRenderedFirstFrame() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], surface = ["
                        + surface
                        + "]");
        // Passes the event-time list straight to addEvent, without the EventListFactory base the
        // other handlers start from. The surface appears only in the log.
        mVideoTest
                .addEvent("RENDERED_FIRST_FRAME",
                        Player.eventTimeParams(eventTime));
    }

    /**
     * The form in which ExoPlayer 2.16 and later report the first frame (output is the surface it
     * was rendered to); hands on to the surface form above.
     */
    @Override
    public void onRenderedFirstFrame(@NonNull EventTime eventTime, @NonNull Object output, long renderTimeMs) {
        // Any output that is not a Surface is handed on as null. The first-frame event is still
        // recorded, and renderTimeMs is dropped.
        onRenderedFirstFrame(eventTime, output instanceof Surface ? (Surface) output : null);
    }

    @Override
    public void onRepeatModeChanged(@NonNull EventTime eventTime, int repeatMode) {
        // Repeat mode changes are only logged.
        Logger2.log(
                TAG,
                "onRepeatModeChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], repeatMode = ["
                        + repeatMode
                        + "]");
    }

    public void onSeekProcessed(@NonNull EventTime eventTime) {
        Logger2.log(TAG, "onSeekProcessed() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onSeekStarted(@NonNull EventTime eventTime) {
        // The seek itself is only logged; no seek event is added to the measurement.
        Logger2.log(TAG, "onSeekStarted() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onShuffleModeChanged(@NonNull EventTime eventTime, boolean shuffleModeEnabled) {
        // Shuffle changes are only logged.
        Logger2.log(
                TAG,
                "onShuffleModeChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], shuffleModeEnabled = ["
                        + shuffleModeEnabled
                        + "]");
    }

    @Override
    public void onSkipSilenceEnabledChanged(@NonNull EventTime eventTime,
                                            boolean skipSilenceEnabled) {
        // Only logged, with the full EventTime.
        Logger2.log(
                TAG,
                "onSkipSilenceEnabledChanged() called with: eventTime = ["
                        + eventTime
                        + "], skipSilenceEnabled = ["
                        + skipSilenceEnabled
                        + "]");
    }

    public void onStaticMetadataChanged(@NonNull EventTime eventTime,
                                        @NonNull List<Metadata> metadataList) {

    }

    @Override
    public void onSurfaceSizeChanged(@NonNull EventTime eventTime, int width, int height) {
        // Surface size is only logged. Only onVideoSizeChanged passes dimensions to the
        // measurement.
        Logger2.log(
                TAG,
                "onSurfaceSizeChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], width = ["
                        + width
                        + "], height = ["
                        + height
                        + "]");
    }

    @Override
    public void onTimelineChanged(@NonNull EventTime eventTime, int reason) {
        // Timeline changes are only logged, with the raw reason int.
        Logger2.log(
                TAG,
                "onTimelineChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], reason = ["
                        + reason
                        + "]");
    }

    public void onTracksChanged(
            @NonNull EventTime eventTime,
            @NonNull TrackGroupArray trackGroups,
            @NonNull TrackSelectionArray trackSelections) {
        Logger2.log(
                TAG,
                "onTracksChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], trackGroups = ["
                        + trackGroups
                        + "], trackSelections = ["
                        + trackSelections
                        + "]");
    }

    /**
     * Empty body: discarded upstream data is neither logged nor recorded.
     */
    @Override
    public void onUpstreamDiscarded(@NonNull EventTime eventTime,
                                    @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    public void onVideoDecoderInitialized(
            @NonNull EventTime eventTime, @NonNull String decoderName, long initializationDurationMs) {
        Logger2.log(
                TAG,
                "onVideoDecoderInitialized() called with: eventTime = ["
                        + eventTime
                        + "], decoderName = ["
                        + decoderName
                        + "], initializationDurationMs = ["
                        + initializationDurationMs
                        + "]");
        // Holds the same name and duration values as the trackType == 2 branch of
        // onDecoderInitialized, under the event name VIDEO_DECODER_INITIALIZED.
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.add(new EventParam("DECODER_NAME", decoderName));
        params.add(new EventParam("INITIALIZATION_DURATION_MS",
                initializationDurationMs));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest.addEvent("VIDEO_DECODER_INITIALIZED", params);
    }

    /**
     * Empty body: video decoder release is not logged or recorded.
     */
    @Override
    public void onVideoDecoderReleased(@NonNull EventTime eventTime, @NonNull String decoderName) {

    }

    @Override
    public void onVideoDisabled(
            @NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        // Counters are only logged when video is disabled.
        Logger2.log(
                TAG,
                "onVideoDisabled() called with: eventTime = ["
                        + eventTime
                        + "], counters = ["
                        + decoderCounters
                        + "]");
    }

    @Override
    public void onVideoEnabled(
            @NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        // Counters are only logged when video is enabled.
        Logger2.log(
                TAG,
                "onVideoEnabled() called with: eventTime = ["
                        + eventTime
                        + "], counters = ["
                        + decoderCounters
                        + "]");
    }

    @Override
    public void onVideoFrameProcessingOffset(@NonNull EventTime eventTime, long totalProcessingOffsetUs,
                                             int frameCount) {
        Logger2.log(
                TAG,
                "onVideoFrameProcessingOffset() called with: eventTime = ["
                        + eventTime
                        + "], totalProcessingOffsetUs = ["
                        + totalProcessingOffsetUs
                        + "], frameCount = ["
                        + frameCount
                        + "]");
        // The total offset and the frame count are recorded separately, and no average is computed
        // here. For example, 50000 us over 10 frames is stored as those two numbers, and a
        // per-frame figure of 5000 us is left to whoever reads the event.
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.add(new EventParam("TOTAL_PROCESSING_OFFSET_US",
                totalProcessingOffsetUs));
        params.add(new EventParam("FRAME_COUNT", frameCount));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest.addEvent("VIDEO_FRAME_PROCESSING_OFFSET",
                params);
    }

    @Override
    public void onVideoInputFormatChanged(
            @NonNull EventTime eventTime, @NonNull Format format) {
        Logger2.log(
                TAG,
                "onVideoInputFormatChanged() called with: eventTime = ["
                        + eventTime
                        + "], format = ["
                        + format
                        + "]");
        // Same list shape as the video branch of onDecoderInputFormatChanged, but recorded as
        // VIDEO_INPUT_FORMAT_CHANGED.
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.formatParams(format));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest.addEvent("VIDEO_INPUT_FORMAT_CHANGED",
                params);
    }

    @Override
    public void onVideoSizeChanged(
            @NonNull EventTime eventTime,
            int width,
            int height,
            int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {
        // Logs all five values, but only width and height continue to the measurement.
        Logger2.log(
                TAG,
                "onVideoSizeChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], width = ["
                        + width
                        + "], height = ["
                        + height
                        + "], unappliedRotationDegrees = ["
                        + unappliedRotationDegrees
                        + "], pixelWidthHeightRatio = ["
                        + pixelWidthHeightRatio
                        + "]");
        // Rotation and pixel ratio are not applied. A 1920x1080 stream reported with 90 degrees of
        // unapplied rotation is still stored as width 1920 and height 1080.
        mVideoTest.setVideoSize(width, height);
    }

    @Override
    public void onVolumeChanged(@NonNull EventTime eventTime, float volume) {
        // Volume changes are only logged.
        Logger2.log(
                TAG,
                "onVolumeChanged() called with: eventTime = ["
                        + eventTime.realtimeMs
                        + "], volume = ["
                        + volume
                        + "]");
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime,
                                          Format format) {
        // Only logged. The three-argument overload below calls this method, so both audio format
        // paths end here.
        Logger2.log(TAG, "onAudioInputFormatChanged() called with: eventTime = ["
                + eventTime + "], format = [" + format + "]");
    }

    /**
     * Overload for the MediaSourceEventListener nested MediaLoadData type. It builds the same list
     * and uses the same event name as the overload below, so the measurement sees one event type
     * whichever overload runs.
     */
    public void onDownstreamFormatChanged(EventTime eventTime,
                                          MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Logger2.log(TAG, "onDownstreamFormatChanged() called with: eventTime = [" + eventTime + "], mediaLoadData = [" + mediaLoadData + "]");
        // Order is base list, track format fields, TRACK_TYPE, MEDIA_START_TIME_MS,
        // MEDIA_END_TIME_MS, then event time. The start and end times are copied from
        // mediaLoadData unchanged.
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.formatParams(mediaLoadData.trackFormat));
        params.add(new EventParam("TRACK_TYPE", mediaLoadData.trackType));
        params.add(new EventParam("MEDIA_START_TIME_MS", mediaLoadData.mediaStartTimeMs));
        params.add(new EventParam("MEDIA_END_TIME_MS", mediaLoadData.mediaEndTimeMs));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest.addEvent("DOWNSTREAM_FORMAT_CHANGED", params);
    }

    /**
     * Same steps as the nested-type overload above, reading the same fields from the top-level
     * MediaLoadData class.
     */
    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
        Logger2.log(TAG, "onDownstreamFormatChanged() called with: eventTime = [" + eventTime + "], mediaLoadData = [" + mediaLoadData + "]");
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.formatParams(mediaLoadData.trackFormat));
        params.add(new EventParam("TRACK_TYPE", mediaLoadData.trackType));
        params.add(new EventParam("MEDIA_START_TIME_MS", mediaLoadData.mediaStartTimeMs));
        params.add(new EventParam("MEDIA_END_TIME_MS", mediaLoadData.mediaEndTimeMs));
        params.addAll(Player.eventTimeParams(eventTime));
        mVideoTest.addEvent("DOWNSTREAM_FORMAT_CHANGED", params);
    }

    /**
     * Uses Player.loadParams for the nested load types. eventTime is passed into that call, and no
     * separate eventTimeParams call follows, unlike most handlers.
     */
    public void onLoadCanceled(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Logger2.log(TAG, "onLoadCanceled() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "]");
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.loadParams(eventTime, loadEventInfo, mediaLoadData));
        mVideoTest.addEvent("LOAD_CANCELED", params);
    }

    /**
     * Top-level LoadEventInfo form; it builds its params with Player.loadDataParams instead of
     * loadParams but records the same LOAD_CANCELED name.
     */
    @Override
    public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventData, MediaLoadData mediaLoadData) {
        Logger2.log(TAG, "onLoadCanceled() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventData + "], mediaLoadData = [" + mediaLoadData + "]");
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.loadDataParams(eventTime, loadEventData, mediaLoadData));
        mVideoTest.addEvent("LOAD_CANCELED", params);
    }

    /**
     * Nested-type form; completed loads get the same list as cancelled ones and differ only in the
     * event name LOAD_COMPLETED.
     */
    public void onLoadCompleted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Logger2.log(TAG, "onLoadCompleted() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "]");
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.loadParams(eventTime, loadEventInfo, mediaLoadData));
        mVideoTest.addEvent("LOAD_COMPLETED", params);
    }

    /**
     * Top-level-type counterpart of the method above; it also records LOAD_COMPLETED.
     */
    @Override
    public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventData, MediaLoadData mediaLoadData) {
        Logger2.log(TAG, "onLoadCompleted() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventData + "], mediaLoadData = [" + mediaLoadData + "]");
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.loadDataParams(eventTime, loadEventData, mediaLoadData));
        mVideoTest.addEvent("LOAD_COMPLETED", params);
    }

    /**
     * After the load params it appends the IOException object itself as EXCEPTION and the cancel
     * flag as CANCELED. These two come last because no event-time params follow here.
     */
    public void onLoadError(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Logger2.log(TAG, "onLoadError() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "], error = [" + error + "], wasCanceled = [" + wasCanceled + "]");
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.loadParams(eventTime, loadEventInfo, mediaLoadData));
        params.add(new EventParam("EXCEPTION", error));
        params.add(new EventParam("CANCELED", wasCanceled));
        mVideoTest.addEvent("LOAD_ERROR", params);
    }

    /**
     * Top-level-type form of the load error handler; it appends EXCEPTION and CANCELED in the same
     * order after loadDataParams.
     */
    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventData, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Logger2.log(TAG, "onLoadError() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventData + "], mediaLoadData = [" + mediaLoadData + "], error = [" + error + "], wasCanceled = [" + wasCanceled + "]");
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.loadDataParams(eventTime, loadEventData, mediaLoadData));
        params.add(new EventParam("EXCEPTION", error));
        params.add(new EventParam("CANCELED", wasCanceled));
        mVideoTest.addEvent("LOAD_ERROR", params);
    }

    /**
     * Nested-type form; load starts carry only the load params, with no extra values.
     */
    public void onLoadStarted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Logger2.log(TAG, "onLoadStarted() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "]");
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.loadParams(eventTime, loadEventInfo, mediaLoadData));
        mVideoTest.addEvent("LOAD_STARTED", params);
    }

    /**
     * Top-level-type form; like the others, it differs from its nested-type twin only in calling
     * loadDataParams.
     */
    @Override
    public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventData, MediaLoadData mediaLoadData) {
        Logger2.log(TAG, "onLoadStarted() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventData + "], mediaLoadData = [" + mediaLoadData + "]");
        ArrayList<EventParam> params = EventListFactory.create(mVideoTest);
        params.addAll(Player.loadDataParams(eventTime, loadEventData, mediaLoadData));
        mVideoTest.addEvent("LOAD_STARTED", params);
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime,
                                          Format format,
                                          @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        // decoderReuseEvaluation is dropped. The call hands on only the event time and format, so
        // this path is log-only as well.
        onAudioInputFormatChanged(eventTime, format);
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime,
                                          Format format,
                                          @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        // No-op: the player calls the two-argument version for the same change, and that records
        // the VIDEO_INPUT_FORMAT_CHANGED event once.

    }

    /**
     * The given Player becomes the target of every recorded event, error and size update for the
     * life of the listener.
     */
    public ExoPlayerAnalyticsListener(@NonNull Player mVideoTest) {
        this.mVideoTest = mVideoTest;
    }
}
