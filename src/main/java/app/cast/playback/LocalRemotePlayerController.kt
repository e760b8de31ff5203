package app.cast.playback

import android.content.Context
import android.media.AudioManager
import android.util.Log
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import cast.CastManager
import equalizer.EqualizerController
import callbacks.ConnectionStateCall
import app.cast.CastMediaPlayer
import com.tappx.image.L2_2
import app.diag.CompositeAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.Exceptions
import handlers.CompletionHandler
import io.reactivex.plugins.RxJavaPlugins
import mapping.StateMapper
import media.Cache
import mediarouter.MediaRouterConnection
import observers.CallbackObserver
import operators.ForwardingObserver
import operators.MappedSource
import operators.ScheduledSource
import app.player2.MediaPlayerApi
import app.player3.RadioPlayer
import reporting.ErrorReporter
import schedulers.SchedulerProvider
import sources.DeferredSource
import app.support.MultiHolder
import track.SessionRef

/**
 * Switches between the local radio player and the cast player, following the media router
 * connection state.
 */
class LocalRemotePlayerController(
  context: Context,
  radioPlayer2: RadioPlayer,
  castMediaPlayer2: CastMediaPlayer,
) {
  private val appContext: Context
  private val localPlayer: MediaPlayerApi
  private val castMediaPlayer: CastMediaPlayer
  private lateinit var playbackLocation: PlaybackLocation
  lateinit var currentPlayer: MediaPlayerApi

  /**
   * The media service's controller: the local radio player and the cast player, with the
   * service's [equalizer] and [castManager].
   */
  constructor(context: Context, equalizer: EqualizerController, castManager: CastManager?) :
    this(context, RadioPlayer(context), CastMediaPlayer(context)) {
    this.equalizer = equalizer
    this.castManager = castManager
  }

  /** The media service's equalizer; released with the service. */
  lateinit var equalizer: EqualizerController

  /** The media service's cast session; released with the service. */
  var castManager: CastManager? = null

  /** Gives back the audio focus when the service ends. */
  val audioFocusHelper = AudioFocusHelper(context)

  /** The local player's state listener; the service sets it to null before the player is reset. */
  var stateListener: L2_2?
    get() = (localPlayer as RadioPlayer).stateListener
    set(value) { (localPlayer as RadioPlayer).stateListener = value }

  /** The local player's playback (and error) listener; the service sets it to null as well. */
  var errorListener: L2_2?
    get() = (localPlayer as RadioPlayer).playbackListener
    set(value) { (localPlayer as RadioPlayer).playbackListener = value }

  /** Holds the audio focus request of playback, given back by [abandonFocus]. */
  class AudioFocusHelper(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    var focusRequest: AudioFocusRequestCompat? = null

    fun abandonFocus() {
      focusRequest?.let { AudioManagerCompat.abandonAudioFocusRequest(audioManager, it) }
      focusRequest = null
    }
  }

  var queuedMedia: Cache? = null

  var mediaQueue: CompositeAdapter? = null

  var currentSession: SessionRef? = null

  var listener: MultiHolder? = null
  var wasPlaying = false
  /**
   * -1 means no saved position.
   */
  var lastPosition = -1L

  val position: Long
    get() = currentPlayer.currentPosition
  val duration: Long
    get() = currentPlayer.duration
  fun isPlaying(): Boolean {
    return currentPlayer.isPlaying
  }

  val isLocal: Boolean
    get() = playbackLocation == PlaybackLocation.LOCAL

  /** The state of the current player (local or cast): playing, paused once prepared, else idle. */
  val state: status.PlayerState
    get() = when {
      currentPlayer.isPlaying -> status.PlayerState.PLAYING
      currentPlayer.isPrepared -> status.PlayerState.PAUSED
      else -> status.PlayerState.IDLE
    }

  /**
   * Disposables of reactive player-related tasks which outlive single player changes; the service
   * disposes them when it ends.
   */
  val disposables = CompositeDisposable()

  fun attachSession(
    sessionRef: SessionRef?,
  ) {
    currentSession = sessionRef
    // When remote, the session is only stored and nothing is emitted.
    if (!isLocal) {
      Log.d(TAG, "Not using local player, abort subscription")
    } else {
      val source 
        = localPlayer.source
      // A null session has been stored above, and there is nothing to emit.
      val session = currentSession ?: return

      val emitter = session.session

      // A disposed emitter no longer accepts values.
      if (!emitter.isDisposed) {
        emitter.onNext(source)
      }
    }
  }

  fun setPlaybackLocation(playbackLocation1: PlaybackLocation) {
    val message = "Changing LocalRemotePlayer " +
      " from=" + playbackLocation +
      "  to=" + playbackLocation1

    ErrorReporter.getInstance().log(message)

    // The outgoing player is reset before the switch, so only the new player keeps the stream.
    currentPlayer.reset()
    updateCurrentPlayer(playbackLocation1)

    // Reloads queued media into the new player with the saved position and play state.
    queuedMedia?.let { mm ->
      val imgUrl = mm.metadataImageUrl
      val subTitle = mm.metadataSubtitle
      val title = mm.metadataTitle
      with(currentPlayer) {
        setDataSource(mm.streamUrl, title, subTitle, imgUrl)
        setLooping(lastPosition, wasPlaying)
      }

    }
  }

  private fun updateCurrentPlayer(playbackLocation1: PlaybackLocation) {
    playbackLocation = playbackLocation1
    currentPlayer = when (playbackLocation) {
      PlaybackLocation.REMOTE -> castMediaPlayer
      PlaybackLocation.LOCAL -> localPlayer
    }
  }

  init {
    appContext = context
    localPlayer = radioPlayer2
    castMediaPlayer = castMediaPlayer2
    val listener = L2_2(this)

    // Must come before the listeners and the subscription, because playbackLocation and
    // currentPlayer are lateinit and state callbacks read them.
    updateCurrentPlayer(PlaybackLocation.LOCAL)
    radioPlayer2.playbackListener = listener
    radioPlayer2.stateListener = listener
    castMediaPlayer2.castSessionHolder = listener

    val stateObserver = RemotePlayerObserver(this, 0)
    val errorObserver = RemotePlayerObserver(this, 1)

    // Follow the connection state of the cast player and switch players on changes.
    val connection = castMediaPlayer2.mediaRouterConnection as MediaRouterConnection
    val connectionStates = ConnectionStateCall(connection, 25)
    val deferred = DeferredSource(connectionStates, 1)
    val scheduler = SchedulerProvider.scheduler()
    val scheduled = ScheduledSource(deferred, scheduler, 0)
    val stateMapper = StateMapper(4)
    val mapped = MappedSource(scheduled, stateMapper, 5)
    val completion = CompletionHandler(5)
    val observer = CallbackObserver(stateObserver, errorObserver)
    try {
      mapped.subscribeActual(ForwardingObserver(observer, completion, 1))
    } catch (e: NullPointerException) {
      throw e
    } catch (e: Throwable) {
      Exceptions.throwIfFatal(e)
      RxJavaPlugins.onError(e)
      val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
      wrapped.initCause(e)
      throw wrapped
    }
    // Kept in the group so this subscription is disposed together with the other long-lived tasks.
    disposables.add(observer)
  }
}
