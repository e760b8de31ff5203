package app.playback

import android.content.Context
import media.Cache
import android.content.SharedPreferences
import android.media.AudioManager
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import app.adstats.AdsRatioStats
import app.analytics.events.AppHelpers
import app.analytics2.AnalyticsTracker
import app.callbacks.StationCallback
import app.cast.playback.LocalRemotePlayerController
import app.cast.playback.RemotePlayerObserver
import app.ui.callbacks.ScreenCallback
import com.garlano.mytuner.dataprovider.api.MetadataClient
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.AppLog
import app.content.Clock
import app.content.PodcastCache
import app.db.entity.AppPlaybackEvent
import app.db.entity.AppSongEvent
import app.db.entity.Stream
import app.diag.CompositeAdapter
import app.favorites.FavoritesManager
import app.favorites.store.UserSelectionHelper
import app.media.playable.MediaId
import app.media.playable.MediaIdResolver
import app.media.playable.PodcastEpisodeId
import app.media.playable.RadioId
import app.media2.Playable
import app.media2.PodcastEpisode
import app.media2.Radio
import app.playlist.util.TimeFormatter
import app.prefs.AppPrefs
import app.ads3.RadioApplication
import billing.RadioRepository
import billing.ServiceHelper
import browse.ContentBrowser
import cache.PlayerPool
import config.PlaybackConfig
import consent.AdConsentProvider
import contract.Filter
import java.time.Instant
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import metadata.StreamMetadata
import network.PlaylistResolver
import repository.PresetsCache
import resolver.StreamUrlResolver
import session.SessionReporter
import sound.AlertSoundPlayer
import status.ErrorType
import status.PlayerState
import streams.RegionalStreams
import timer.EndTimeProvider
import track.TrackInfo
import tracking.PreferenceTracker

/**
 * The playback side of the media service: it holds the player controller (local or cast player),
 * the queue of the list the current playable was picked from and the current playable, runs the
 * playback jobs of this package on its own scope and hands each state to the service ([view]).
 *
 * Previous and next move within the queue; the service shows them as its skip buttons.
 */
class RadioPresenter(
    @JvmField val view: ServiceContext,
    val playbackConfig: PlaybackConfig,
    val presetsCache: PresetsCache,
    val repository: RadioRepository,
    playerController: LocalRemotePlayerController,
    val playlistResolver: PlaylistResolver,
    val adConsentProvider: AdConsentProvider,
    val endTimeProvider: EndTimeProvider,
    val preferenceTracker: PreferenceTracker,
    val alertSoundPlayer: AlertSoundPlayer,
    /** The application's usage reporter, which the session reporter also reports to. */
    val usageReporter: Any?,
    val sessionReporter: SessionReporter,
    val browser: ContentBrowser,
    val regionalStreams: RegionalStreams,
    val eventTracker: AnalyticsTracker,
    val playerPool: PlayerPool,
    val streamResolver: StreamUrlResolver,
    val sharedPrefs: SharedPreferences,
) : CoroutineScope {

    /** Parent of every job this presenter launches; the service cancels it when it is destroyed. */
    val playbackJob: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = playbackJob + Dispatchers.Main

    /** The player controller; [playerController] is the same object. */
    @JvmField
    val networkState: LocalRemotePlayerController = playerController

    val playerController: LocalRemotePlayerController
        get() = networkState

    /** The queue of the list that the current playable was picked from; [queue] is the same. */
    @JvmField
    val router = PlayQueue()

    val queue: PlayQueue
        get() = router

    @JvmField
    val sessionState = SessionState()

    val sessionStore = SessionStore((view as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager)

    /** The streams of the current radio and the one being tried. */
    val streamSelector = StreamSelector()

    /** Turns a media id into the radio or episode it names. */
    val mediaIdResolver = MediaLookup()

    /**
     * The listener the player controller reports to; it calls back into this presenter. The
     * controller is handed it at once, so the first playable's player events reach the presenter
     * (a reset takes it away and gives it back).
     */
    val playerListener = CompositeAdapter(this).also { networkState.mediaQueue = it }

    /** The unavailable-station sound: its context is the primary, its MediaPlayer the secondary. */
    val playerHolder: AlertSoundPlayer
        get() = alertSoundPlayer

    /** The repository of stations, favourites and recents, shared with the service's browser. */
    val appContentRepository: RadioRepository
        get() = repository

    @JvmField
    var currentPlayable: Playable? = null

    /** Counts the plays of the ads ratio statistics. */
    val statsManager = StatsManager()

    /** When the current playback started; failures soon after it are tracked. */
    @JvmField
    var lastPlayTime: Instant? = null

    /** False while focus is lost, so that metadata updates do not reach the view. */
    @JvmField
    val acceptMetadata = AtomicBoolean(true)

    @JvmField
    val increasedVolume = AtomicBoolean(false)

    /** True while this presenter holds the audio focus for a playback. */
    @JvmField
    var loading = false

    /** Whether a focus gain resumes the playback: while a playback holds the focus ([loading]). */
    val resumeOnFocusGain: Boolean
        get() = loading

    /** The song the current stream plays, as the song updates tell it ([subscribeMetadata]). */
    @JvmField
    var lastSongMetadata: TrackInfo? = null

    /** The song of [lastSongMetadata] as the session shows it; a state update without one keeps it. */
    @JvmField
    var songMetadata: StreamMetadata? = null

    /** The song updates of the current stream, while subscribed. */
    private var metadataUpdates: Disposable? = null

    /** The stream that is loaded into the player, or null when the next one must be selected. */
    @JvmField
    var nextStream: Stream? = null

    @JvmField
    var previousStream: Stream? = null

    /** The tag of the request that picked the current playable. */
    var pendingUrl: String? = null

    /** Whether the playable is one of the user's favourites. */
    fun isSaved(playable: Playable?): Boolean =
        playable != null && UserSelectionHelper.isFavorite(Clock.daoSession(), playable)

    /** The same as [isSaved]. */
    fun checkPlayable(playable: Playable?): Boolean = isSaved(playable)

    fun isAlreadyPlaying(): Boolean = networkState.isPlaying()

    /** Loads the playable that [mediaId] names and plays it; [filter] names the list for the queue. */
    fun playPlayable(mediaId: MediaId, filter: Filter?, tag: String?) {
        launch(Dispatchers.Default) { PlayableLoader(this@RadioPresenter, mediaId, filter, tag ?: "")(this) }
    }

    /** Plays the station that a station request found, when [autoPlay] asks for it. */
    fun playNow(radio: Radio, callback: StationCallback, autoPlay: Boolean, resume: Boolean) {
        if (autoPlay) {
            playPlayable(RadioId(radio.radioId), null, null)
        }
    }

    suspend fun playStation() {
        PlayStationJob(this).invoke(this)
    }

    suspend fun playUnavailableSound(station: Radio) {
        PlayUnavailableSoundJob(station, this).invoke(this)
    }

    /** After the unavailable sound, a similar station plays, unless the user picked another one. */
    fun onUnavailableSoundCompleted(station: Radio) {
        if (currentPlayable == station) {
            launch(block = PickRandomStationJob(station, this))
        }
    }

    /** Resumes the player; with no stream loaded (after a stop or the stream's end) the current item plays again. */
    fun play() {
        if (synchronized(streamSelector.lock) { streamSelector.currentUrl } == null) {
            mediaRepository.mediaId()?.let { playPlayable(it, null, null) }
            return
        }
        networkState.currentPlayer.play()
    }

    fun pause() {
        val playable = currentPlayable ?: return
        launch(block = PausePlayerJob(playable, this, isSaved(playable)))
    }

    /** Stops playback and shows the stopped state. */
    fun stop() {
        launch(Dispatchers.Default, block = PlayerResetCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Plays the previous item of the queue; false when there is none. */
    fun skipToPrevious(): Boolean = playQueueItem(router.previous())

    /** Plays the next item of the queue; false when there is none. */
    fun skipToNext(): Boolean = playQueueItem(router.next())

    private fun playQueueItem(mediaId: MediaId?): Boolean {
        if (mediaId == null) return false
        playPlayable(mediaId, null, null)
        return true
    }

    /** Stops what plays and drops the loaded stream, before another playable is loaded. */
    suspend fun stopPlayer() {
        stopPlayback(false)
        unsubscribeMetadata()
        nextStream = null
        withContext(Dispatchers.Main) { ResetPlayerJob(this@RadioPresenter).invoke(this) }
    }

    /**
     * Ends the current playback: the audio focus is given back, and the stream selection starts
     * afresh. A [release] first stores the last song ([AdsStopContinuation]).
     */
    @JvmOverloads
    fun stopPlayback(release: Boolean = false, playable: Playable? = currentPlayable) {
        if (release) launch(start = CoroutineStart.UNDISPATCHED, block = AdsStopContinuation(null, this, true) as suspend CoroutineScope.() -> Unit)
        sessionStore.focusRequest?.let { AudioManagerCompat.abandonAudioFocusRequest(sessionStore.audioManager, it) }
        sessionStore.focusRequest = null
        loading = false
        sessionState.pausedByFocusLoss = false
        sessionState.pendingFocusChange = null
        streamSelector.reset(null)
    }

    /** The same as [stopPlayback]. */
    fun disconnectPlayer(release: Boolean) = stopPlayback(release)

    /**
     * Reports the outcome of a play request for [playable] off the main thread, through
     * [playablePrepared]: [recordRecent] (a radio that started) also puts it among the recently
     * played; a failed request passes false. A radio's play is stored for the statistics sync
     * ([recordPlayEvent]). Nothing happens without a playable.
     */
    fun reportPlayback(recordRecent: Boolean, playable: Playable?) {
        val item = playable ?: return
        launch(Dispatchers.IO) {
            playablePrepared(recordRecent, this@RadioPresenter, item)
            if (item is Radio) recordPlayEvent(item, recordRecent)
        }
    }

    /**
     * Stores a play of [radio] for the statistics sync: the radio, the stream of its report
     * ([playbackReporter]), whether it started ([success]), when it was asked for ([lastPlayTime])
     * and when it connected, the error noted on the report, whether the radio has metadata and the
     * tag of its request ([pendingUrl]).
     */
    fun recordPlayEvent(radio: Radio, success: Boolean) {
        val report = playbackReporter.wrapper?.takeIf { playbackReporter.playable == radio }
        // The entity's fields are the columns radio, start_date, play_date (sent as connecting_date),
        // success, stream, metadata, error_description and source.
        val event = AppPlaybackEvent()
        event.timestamp = radio.radioId
        event.sessionId = lastPlayTime?.let { TimeFormatter.format(Date.from(it)) }
        event.deviceId = report?.lastChecked?.let { TimeFormatter.format(Date(it)) }
        event.isOffline = success
        event.durationMs = report?.stream?.id
        event.isShuffled = radio.entity?.hasMetadata
        event.countryCode = report?.error
        event.appVersion = pendingUrl
        Clock.daoSession().appPlaybackEventDao.insert(event)
    }

    /** The now-playing updates of the current playable; the service stops them when it ends. */
    val metadataPoller = MetadataPoller()

    inner class MetadataPoller {
        fun stop() = unsubscribeMetadata()
    }

    /** Cancels the presenter's pending jobs (the delayed retries among them) when the service ends. */
    fun cancelTimers() {
        playbackJob.children.forEach { it.cancel() }
    }

    fun unsubscribeMetadata() {
        metadataUpdates?.dispose()
        metadataUpdates = null
        lastSongMetadata = null
        songMetadata = null
    }

    /**
     * Loads the next stream of the current playable into the player and starts it: the episode's
     * media URL, or the radio's next stream by rank. When none is left, the unavailable state is
     * shown.
     */
    fun loadNextStream2() {
        val playable = currentPlayable ?: return
        val url: String
        if (playable is PodcastEpisode) {
            // An episode has one URL: a second call (after a player error) ends with the error state.
            val first = synchronized(streamSelector.lock) {
                val first = streamSelector.currentUrl != playable.mediaUrl
                streamSelector.currentUrl = playable.mediaUrl
                streamSelector.isDone = !first
                first
            }
            if (!first) {
                setUnavailable(isSaved(playable))
                return
            }
            url = playable.mediaUrl
        } else {
            val stream = synchronized(streamSelector.lock) {
                val next = streamSelector.streams.pollFirst()
                previousStream = streamSelector.currentStream
                streamSelector.currentStream = next
                streamSelector.currentUrl = next?.url
                streamSelector.isDone = next == null
                next
            }
            if (stream?.url == null) {
                nextStream = null
                setUnavailable(isSaved(playable))
                return
            }
            nextStream = stream
            url = stream.url
        }
        launch(Dispatchers.Main) {
            val player = networkState.currentPlayer
            // Queued on the controller too, which loads it into the other player when a cast receiver (dis)connects.
            networkState.queuedMedia = Cache(url, playable.title, playable.getSubTitle(null), playable.imageURL)
            player.setDataSource(url, playable.title, playable.getSubTitle(null), playable.imageURL)
            subscribeMetadata()
            // Prepares it to play from the start (the cast player loads it on the receiver only here).
            player.setLooping(-1L, true)
            PlaybackStarter(playable is Radio, this@RadioPresenter, playable, false).invoke(this)
        }
    }

    /** Loads the playable's current stream into the player on the main thread, unless it is loaded already. */
    fun setPlaybackLocation(playable: Playable, force: Boolean) {
        val url = if (playable is PodcastEpisode) playable.mediaUrl else streamSelector.currentUrl ?: return
        val player = networkState.currentPlayer
        if (force || player.source != url) launch(Dispatchers.Main) {
            networkState.queuedMedia = Cache(url, playable.title, playable.getSubTitle(null), playable.imageURL)
            player.setDataSource(url, playable.title, playable.getSubTitle(null), playable.imageURL)
        }
    }

    /** The playable whose start was announced, so that each play of one is announced once. */
    private var startedPlayable: Playable? = null

    /**
     * Shows the playing (or, before the player is prepared, connecting) state of a player that
     * plays, so that a paused one stays paused; a play's first playing state also announces the
     * start ([PlayStartCoroutine]).
     */
    fun updatePlayingState(
        controllerPlaying: Boolean,
        isLocal: Boolean,
        isPrepared: Boolean,
        position: Long,
        isPlaying: Boolean,
        duration: Long,
        metadata: StreamMetadata?,
    ) {
        if (metadata != null) songMetadata = metadata
        val playable = currentPlayable
        if (isPrepared && isPlaying && playable != null && playable !== startedPlayable) {
            startedPlayable = playable
            launch(Dispatchers.Main, block = PlayStartCoroutine(true, this, position, isSaved(playable), duration, null)
                as suspend CoroutineScope.() -> Unit)
            return
        }
        if (!controllerPlaying) return
        launch(
            Dispatchers.Main,
            block = UpdatePlayingStateAction(
                this, controllerPlaying, isLocal, !isPrepared, position, isSaved(currentPlayable), duration, songMetadata, null,
            ) as suspend CoroutineScope.() -> Unit,
        )
    }

    /** Shows the error state for the current playable. */
    fun setErrorState(isSaved: Boolean) {
        launch(
            Dispatchers.Main,
            block = ErrorStateCoroutine(this, currentPlayable, isSaved, ErrorType.PLAYABLE_UNAVAIALBLE, null)
                as suspend CoroutineScope.() -> Unit,
        )
    }

    /** Shows that the current playable is unavailable. */
    fun setUnavailable(isSaved: Boolean) {
        launch(Dispatchers.Main, block = SetErrorStateAction(null, this, isSaved) as suspend CoroutineScope.() -> Unit)
    }

    /** Playback ended with nothing to continue: the stopped state is shown. */
    fun playbackStopped() {
        stopPlayback(false)
        launch(block = SetStoppedStateAction(null, this, isSaved(currentPlayable)) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The ids of the list that the current playable was picked from and the position in it.
     * [lock] guards the fields; [dirty] marks a list that changed since it was copied.
     */
    class PlayQueue {
        val lock = Any()
        val items: MutableList<MediaId> = ArrayList()
        var index = -1
        var dirty = false

        fun hasPrevious(): Boolean = synchronized(lock) { index > 0 && index < items.size }

        fun hasNext(): Boolean = synchronized(lock) { index >= 0 && index < items.size - 1 }

        /** The same as [hasPrevious]. */
        fun isFullscreenCard(): Boolean = hasPrevious()

        /** The same as [hasPrevious]. */
        fun isSessionActive(): Boolean = hasPrevious()

        /** The same as [hasNext]. */
        fun isCardShown(): Boolean = hasNext()

        /** The same as [hasNext]. */
        fun isConnected(): Boolean = hasNext()

        /** Moves to the previous item and returns it, or null at the start. */
        fun previous(): MediaId? = synchronized(lock) {
            if (!hasPrevious()) null else items[--index]
        }

        /** Moves to the next item and returns it, or null at the end. */
        fun next(): MediaId? = synchronized(lock) {
            if (!hasNext()) null else items[++index]
        }
    }

    /** The audio focus state of the current playback. */
    inner class SessionState {
        /** Set when a focus loss paused the playback, so that a gain resumes it. */
        var pausedByFocusLoss = false
        var pendingFocusChange: Int? = null

        /** Whether a playback holds the audio focus, which keeps the service in the foreground. */
        fun canResume(): Boolean = loading

        fun onAudioFocusChange(focusChange: Int) {
            pendingFocusChange = focusChange
            val player = networkState.currentPlayer
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    val resume = pausedByFocusLoss
                    pausedByFocusLoss = false
                    pendingFocusChange = null
                    acceptMetadata.set(true)
                    launch(block = StartPlaybackAction(null, this@RadioPresenter, resume) as suspend CoroutineScope.() -> Unit)
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> player.setVolume(0.2f)
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    if (player.isPlaying) {
                        pausedByFocusLoss = true
                        acceptMetadata.set(false)
                        player.pause()
                    }
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        loading = false
                    }
                }
            }
        }
    }

    /**
     * The audio manager and the focus request of the current playback; the song updates log the
     * playable ([primary]) and mark the playing station's row ([secondary]) as having metadata.
     */
    inner class SessionStore(val audioManager: AudioManager) {
        var focusRequest: AudioFocusRequestCompat? = null

        val primary: Playable?
            get() = currentPlayable

        val secondary: app.db.entity.Radio?
            get() = (currentPlayable as? Radio)?.entity
    }

    /** The streams of the current radio still to try, and the one being tried. */
    class StreamSelector {
        val lock = Any()
        var streams: LinkedList<Stream> = LinkedList()
        var isDone = false
        var currentStream: Stream? = null
        var currentUrl: String? = null
        var lastError: String? = null

        fun reset(streams: List<Stream>?) = synchronized(lock) {
            this.streams = if (streams == null) LinkedList() else LinkedList(streams)
            isDone = false
            currentStream = null
            currentUrl = null
            lastError = null
        }
    }

    /**
     * Counts the plays of the ads ratio statistics ([AdsRatioStats]): a play that starts while the
     * app is in a session (in the foreground, where [app.ads3.AdsStatsObserver] counts sessions).
     */
    inner class StatsManager {
        /** Counts one play when [inSession]; true when it was counted. */
        fun update(inSession: Boolean): Boolean {
            if (!inSession) return false
            synchronized(AdsRatioStats) { AdsRatioStats.totalSuccessfulPlays++ }
            return true
        }

        /** After a counted play, reports the new plays per session as the application does at start. */
        fun onUpdated(counted: Boolean) {
            if (!counted) return
            val (plays, sessions) = synchronized(AdsRatioStats) { AdsRatioStats.totalSuccessfulPlays to AdsRatioStats.totalSessions }
            val rate = if (sessions <= 0L) 0.0f else plays.toFloat() / sessions
            AppHelpers.setUserPropertyForAll("plays_sessions_rate", AnalyticsTracker.formatRate(rate), eventTracker.destinations)
        }
    }

    /** Finds the radio or podcast episode that a media id names. */
    class MediaLookup {
        fun resolve(mediaId: MediaId): Playable? = when (mediaId) {
            is RadioId -> Radio.get(Clock.daoSession(), mediaId.radioId)
            is PodcastEpisodeId ->
                PodcastCache.instance.loadEpisodes(mediaId.podcastId)?.firstOrNull { it.objectId == mediaId.episodeId }
            else -> null
        }
    }

    companion object {
        @JvmStatic
        suspend fun stopPlayer(presenter: RadioPresenter) = presenter.stopPlayer()

        /** The state of [presenter]'s player controller, read on the main thread, where the player lives. */
        @JvmStatic
        suspend fun continueState(presenter: RadioPresenter): PlayerState =
            withContext(Dispatchers.Main, ReadStateAction(presenter, null) as suspend CoroutineScope.() -> PlayerState)

        /** The same as the member [recordPlayback]. */
        @JvmStatic
        fun recordPlayback(presenter: RadioPresenter, playable: Playable) = presenter.recordPlayback(playable)
    }

    /** Resolves a playable to the item that the user's saved lists keep (an episode's podcast). */
    @JvmField
    val playableResolver = FavoritesManager(Clock(), eventTracker)

    /** The app's usage preferences, which keep the last prepared radio. */
    val settings: AppPrefs
        get() = RadioApplication.instance.appUsageTracker

    /** The report of the current play: the playable and the stream tried for it. */
    val playbackReporter = PlaybackReporter()

    /** Where the player errors of the current play are noted: its report, [playbackReporter]. */
    @JvmField
    val errorHandler: PlaybackReporter = playbackReporter

    /** When the song of [lastSongMetadata] began to play: [showMetadata] notes a new song. */
    @Volatile
    var songStartDate: Date? = null

    /**
     * Stores the song event of [metadata], a song the current radio played, for the statistics
     * sync: the radio, the song's text, when it began and ended (now), whether it ended because
     * the user zapped away ([wasZapping]) and whether the volume was raised during it. Nothing is
     * stored without a song or a radio.
     */
    fun reportSongEvent(metadata: TrackInfo?, wasZapping: Boolean) {
        val radio = currentPlayable as? Radio ?: return
        if (metadata == null) return
        // The entity's fields are the columns radio, metadata, start_date, end_date, was_zapping
        // and increased_volume, in that order.
        val event = AppSongEvent()
        event.songId = radio.radioId
        event.artist = metadata.rawMetadata.ifEmpty { listOf(metadata.artist, metadata.song).filter { it.isNotEmpty() }.joinToString(" - ") }
        event.title = songStartDate?.let { TimeFormatter.format(it) }
        event.sessionId = TimeFormatter.format(Date())
        event.isSkipped = wasZapping
        event.isCompleted = increasedVolume.get()
        Clock.daoSession().appSongEventDao.insert(event)
    }

    /** The pending volume change (holder) and the job that records it (payload) of [UpdateAvailability]. */
    val volumeFader = ServiceHelper(0, false)

    /**
     * Lets the metadata updates of the current playable reach the view (again, after a focus
     * gain): the local player's stream, its source and then each song title it tells, is followed
     * ([RemotePlayerObserver]), and each becomes the song shown ([trackOf], kind 23 of
     * [ScreenCallback]).
     */
    fun subscribeMetadata() {
        acceptMetadata.set(true)
        metadataUpdates?.dispose()
        val source = networkState.currentPlayer.source
        metadataUpdates = Observable.create(RemotePlayerObserver(networkState, 0)).distinctUntilChanged().observeOn(Schedulers.io())
            .subscribe({ ScreenCallback(this, 23).invoke(trackOf(it, it == source)) }, { AppLog.tree.error(it, "Metadata updates failed") })
    }

    /**
     * The song that [text] tells: the stream's song title ("Artist - Title"), or none yet when it
     * is the stream's [source]. For a station that has metadata the metadata service names the
     * song (and its artwork), the one the title tells or else the one it knows the station plays.
     */
    private fun trackOf(text: String, source: Boolean): TrackInfo {
        val now = Date()
        val title = if (source) "" else text
        val artist = title.substringBefore(" - ", "").trim()
        val song = title.substringAfter(" - ").trim()
        val radio = currentPlayable as? Radio
        val track = if (radio?.entity?.hasMetadata == true && radio.entity.ignoreMetadata != true) {
            MetadataClient.fetchTrack(artist.ifEmpty { null }, song.ifEmpty { null }, radio.radioId, now.time)
        } else null
        if (track == null || track.noMetadataAvailable) {
            return if (title.isEmpty()) TrackInfo.createEmpty(text, now, null)
            else TrackInfo(artist, song, "", title, 0, "", text, now, null)
        }
        return TrackInfo(track.artistName, track.trackName, track.artworkUrlLarge ?: "", track.metadata ?: title,
            0, track.previewUrl ?: "", text, now, track.previewUrl)
    }

    /** Notes when a song other than the one shown ([songMetadata]) begins: [songStartDate]. */
    fun showMetadata(info: TrackInfo, animate: Boolean) {
        if (info.artist != songMetadata?.artist.orEmpty() || info.song != songMetadata?.title.orEmpty()) songStartDate = Date()
    }

    /** Records a play of [playable]: its report starts, on the loaded stream of a radio. */
    fun recordPlayback(playable: Playable) {
        playbackReporter.start(playable, if (playable is Radio) nextStream else null)
    }

    /** Gives the media id of the current playable, by which it is played again. */
    val mediaRepository = MediaRepository()

    inner class MediaRepository {
        fun mediaId(): MediaId? = currentPlayable?.let { MediaIdResolver.parse(it.mediaID) }
    }
}
