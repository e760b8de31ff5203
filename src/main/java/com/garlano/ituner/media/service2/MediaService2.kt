/*
 * Runs media playback as a browser service. onCreate builds a media session, a browse tree, a
 * caller validator, a volume observer and the playback presenter, and onDestroy tears them down.
 * Browser clients are checked in onGetRoot. Allowed clients get a root whose children and search
 * results are produced on coroutines in the service scope and sent to detached results.
 * updateView2 takes a full snapshot of player state and rewrites the session's playback state and
 * metadata, then shows, switches or hides the notification. buildPlaybackActions gives the action
 * mask both for the initial state and for every update.
 */
package com.garlano.ituner.media.service2

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.session.MediaButtonReceiver
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.Toast
import androidx.media.MediaBrowserServiceCompat
import androidx.preference.PreferenceManager
import app.broadcast.BroadcastHelper
import browse.ContentBrowser
import tasks.SearchTask
import cache.LocationRequester
import cache.PlayerPool
import cast.CastManager
import com.garlano.ituner.R
import com.facebook.appevents.i_2
import com.facebook.internal.d_2
import com.google.common.util.concurrent.c_2
import config.PlaybackConfig
import consent.AdConsentProvider
import notification.NotificationBuilder as SessionController
import app.ads3.RadioApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import equalizer.EqualizerController
import fallback.DefaultStreams
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import location.LocationStore
import logging.AppLog
import mapper.MediaMapper
import metadata.StreamMetadata
import app.media2.Playable
import app.media2.PodcastEpisode
import app.media2.Radio
import app.media2.UserLocation
import network.PlaylistResolver
import app.rules.ServiceHelper
import app.volume2.VolumeObserver
import parser.PlaylistParser
import app.cast.playback.LocalRemotePlayerController as PlayerController
import app.support.MultiHolder
import app.playback.CallerCheckedInfo
import app.playback.CallerInfo
import playback.MediaSessionCallback
import playback.PackageValidator
import app.playback.RadioPresenter
import app.playback.ServiceContext
import prefs.PreferencesSaver
import regional.PeruStreams
import repository.PresetsCache
import billing.RadioRepository
import repository.SettingsRepository
import resolver.StreamUrlResolver
import session.SessionReporter
import settings.SettingsUtils
import sound.AlertSoundPlayer
import status.ErrorType as PlayerError
import status.PlayerState
import storage.EqualizerStore
import streams.RegionalStreams
import timer.EndTimeProvider
import tracking.PreferenceTracker
import usecase.GetLocation
import volume.VolumeChangeListener

class MediaService2 : MediaBrowserServiceCompat(), ServiceContext {

    /**
     * Null until onCreate. updateView2 and onDestroy dereference it with !!, so neither may run
     * before onCreate has finished.
     */
    private var session: MediaSessionCompat? = null
    /**
     * Both builders are made once in onCreate and reused by every updateView2 call. The playback
     * builder has its actions, state and error overwritten each time. The metadata builder gets
     * the same fixed set of keys written on each call.
     */
    private lateinit var playbackStateBuilder: PlaybackStateCompat.Builder
    private lateinit var mediaMetadataBuilder: MediaMetadataCompat.Builder

    /**
     * Created in onCreate and cancelled in onDestroy; being lateinit, any use before onCreate
     * throws.
     */
    private lateinit var mediaServiceScope: CoroutineScope

    /**
     * These five collaborators stay null until onCreate assigns them; contentBrowser and
     * callerValidator are nulled again in onDestroy.
     */
    private var notificationPresenter: ServiceHelper? = null
    private var contentBrowser: ContentBrowser? = null
    private var callerValidator: PackageValidator? = null
    private var settingsObserver: VolumeObserver? = null
    private var playerCore: RadioPresenter? = null

    /** The presenter made in onCreate, which the session's transport controls reach. */
    val presenter: RadioPresenter?
        get() = playerCore
    private var storedString: String? = null

    private val locationProvider: Lazy<GetLocation> = lazy { GetLocation }
    private val settingsRepository: Lazy<SettingsRepository> = lazy { SettingsRepository() }
    /**
     * Lazy, so the value read in onCreate for the browse tree and the one handed to the presenter
     * are the same RadioRepository instance.
     */
    private val repository: Lazy<RadioRepository> = lazy { RadioRepository(this) }
    /**
     * Cleared with getAndSet(false) in updateView2 when the notification goes from not presented
     * to presented. The debug-log coroutine is launched only if the flag was already false.
     */
    private val updatePending = AtomicBoolean(false)
    /**
     * Registered in onCreate for the equalizer-preset-changed action and unregistered at the start
     * of onDestroy.
     */
    private val presetChangeReceiver = d_2(this, 24)

    /** The equalizer made in onCreate; the preset receiver applies a changed preset to it. */
    var equalizer: EqualizerController? = null

    /**
     * The allow/deny answer is cached in validator.callerChecked per package name together with
     * the uid it was computed for, so the package lookup runs only on a miss.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        // Set in onCreate, so a browser connecting before onCreate would throw here.
        val validator = callerValidator!!
        val callerChecked = validator.callerChecked
        // A package never seen falls back to NOT_CHECKED, whose uid is compared below like any
        // cached entry.
        val checked = callerChecked[clientPackageName] ?: PackageValidator.NOT_CHECKED
        // The cached result is reused only when the uid matches. If the same package name now
        // arrives with a different uid, the full check runs again and overwrites the entry.
        val isCallerAllowed = if (checked.callingUid == clientUid) {
            checked.result
        } else {
            val packageManager = validator.packageManager
            // Signatures and permissions are fetched in one lookup, since both feed the decision
            // below.
            val packageInfo: PackageInfo? = packageManager.getPackageInfo(
                clientPackageName,
                PackageManager.GET_SIGNATURES or PackageManager.GET_PERMISSIONS,
            )
            val callerInfo = if (packageInfo == null) {
                null
            } else {
                val appName = packageInfo.applicationInfo!!.loadLabel(packageManager).toString()
                val uid = packageInfo.applicationInfo!!.uid
                val signatures = packageInfo.signatures
                // Only a package with exactly one signer gets a SHA-256 hash. With none or several
                // signers, the signature stays null.
                val signature = if (signatures != null && signatures.size == 1) {
                    PackageValidator.getSignatureSha256(signatures[0].toByteArray())
                } else {
                    null
                }
                val requestedPermissions = packageInfo.requestedPermissions
                val requestedPermissionsFlags = packageInfo.requestedPermissionsFlags
                val permissions = LinkedHashSet<String>()
                // A permission is kept only if its flag at the same index has the GRANTED bit. For
                // example, requested [A, B] with flags [GRANTED, 0] gives {A}.
                requestedPermissions?.forEachIndexed { index, permission ->
                    if ((requestedPermissionsFlags!![index] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                        permissions.add(permission)
                    }
                }
                CallerInfo(appName, clientPackageName, uid, signature, permissions.toSet())
            }
            // A package that cannot be found ends the call with an exception rather than an empty
            // root.
            if (callerInfo == null) {
                throw IllegalStateException("Caller wasn't found in the system?")
            }
            // The package name must belong to the uid actually calling; a mismatch also throws.
            if (callerInfo.uid != clientUid) {
                throw IllegalStateException("Caller's package UID doesn't match caller's actual UID?")
            }
            val callerSignature = callerInfo.signature
            // True only when the package is listed and one of its listed certificates equals the
            // caller's signature hash.
            val isPackageInWhitelist = validator.certificateWhitelist[clientPackageName]
                ?.signatures
                ?.firstOrNull { it.signature == callerSignature } != null
            // Any one of six conditions admits the caller: this app's own uid, the whitelist, the
            // system uid, the platform signature, or either of the two granted permissions.
            val isKnown = clientUid == Process.myUid() ||
                isPackageInWhitelist ||
                clientUid == Process.SYSTEM_UID ||
                callerSignature == validator.platformSignature ||
                callerInfo.permissions.contains("android.permission.MEDIA_CONTENT_CONTROL") ||
                callerInfo.permissions.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
            // Cached with the uid, so the next call from the same package and uid skips the
            // package lookup.
            callerChecked[clientPackageName] = CallerCheckedInfo(clientUid, isKnown)
            isKnown
        }

        // Unknown callers only get an empty root.
        return if (!isCallerAllowed) {
            // Denied callers still get a root, but with the empty id and no extras.
            BrowserRoot("__EMPTY__", null)
        } else {
            val extras = Bundle().apply {
                // Browsable and playable items are shown as list items.
                putInt(
                    "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT",
                    1,
                )
                putInt(
                    "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT",
                    1,
                )
                // Advertises search, so clients may send queries that arrive in onSearch.
                putBoolean(
                    "android.media.browse.SEARCH_SUPPORTED",
                    true,
                )
            }
            BrowserRoot("__ROOT__", extras)
        }
    }

    override fun onLoadChildren(
        parentId: String,
        initialResult: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
    ) {
        // Detaching lets this method return before the result is sent; the coroutine below sends
        // it later.
        initialResult.detach()
        // Before onCreate or after onDestroy there is no browse tree, and the method returns here
        // without launching a load.
        val browser = this.contentBrowser ?: return
        // The children are loaded on the IO dispatcher inside the service scope, so cancelling the
        // scope in onDestroy also stops loads in flight.
        mediaServiceScope.launch(Dispatchers.IO) {
            initialResult.sendResult(browser.loadChildren(parentId, this@MediaService2))
        }
    }

    /** What a media controller's search looks in: the browse tree, while the service runs. */
    val searchSource: ContentBrowser?
        get() = contentBrowser

    override fun onSearch(
        query: String,
        extras: Bundle?,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
    ) {
        // The search answers later on the background dispatcher, so the result is detached first.
        result.detach()
        // Read once into a local. After onDestroy it is null, and a null result is sent at once
        // instead of searching.
        val searchSource = searchSource
        if (searchSource != null) {
            // The SearchTask is the coroutine body; it receives the detached result and the query.
            mediaServiceScope.launch(coroutines.Dispatchers.background, block = SearchTask(searchSource, query, result, null))
        } else {
            result.sendResult(null)
        }
    }

    /**
     * Called when playback is left with no playable, on STOPPED or IDLE, and at the end of
     * onDestroy.
     */
    private fun savePreferences() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        PreferencesSaver.save(this, sharedPreferences)
    }

    /**
     * @param state           represents the current playback state.
     * @param position        is the position of the current song in milliseconds.
     * @param enableSkipPrev  if true then enable the mediabar control to jump to the previous song.
     * @param enableSkipNext  if true then enable the mediabar control to jump to the next song.
     * @param playable        is the song that should be represented by this view.
     * @param isFavAndNotLive is true if the current song is a favorite.
     * @param duration        is the length of the current song in milliseconds.
     * @param metadata        contains the actual text to be displayed for a specific song.
     * @param errorState represents the current playback error.
     * @param isForeground is true if the service is in foreground.
     */
    fun updateView2(
        state: PlayerState,
        position: Long,
        enableSkipPrev: Boolean,
        enableSkipNext: Boolean,
        playable: Playable?,
        isFavAndNotLive: Boolean,
        duration: Long,
        metadata: StreamMetadata?,
        errorState: PlayerError,
        isForeground: Boolean,
    ) {
        AppLog.tree.debug("updateView(state=$state, position=$position, previous=$enableSkipPrev, next=$enableSkipNext, playable=$playable, isFavorite=$isFavAndNotLive, duration=$duration, metadata=$metadata, error=$errorState)")

        // Mirrors the debug log into Crashlytics, adding the foreground flag, so crash reports
        // carry the recent update history.
        FirebaseCrashlytics.getInstance().log(
            "updateView(foreground=$isForeground, state=$state, position=$position, previous=$enableSkipPrev, next=$enableSkipNext, playable=$playable, isFavorite=$isFavAndNotLive, duration=$duration, metadata=$metadata, error=$errorState)"
        )

        // Only PAUSED reports speed 0; every other state reports 1.0.
        // Clients extrapolate the position from the elapsedRealtime stamp at this speed.
        val playbackSpeed = if (state == PlayerState.PAUSED) 0.0f else 1.0f
        // The same text serves as the session's error message and as the toast shown at the end.
        // NONE gives null, so no toast appears, and GEOLOCATION_INVALID reuses the no-network
        // string.
        val text = when (errorState) {
            PlayerError.NONE -> null
            PlayerError.PLAYABLE_UNAVAIALBLE -> getString(R.string.error_expired_connection)
            PlayerError.NETWORK_UNREACHABLE -> getString(R.string.error_no_network)
            PlayerError.GEOLOCATION_INVALID -> getString(R.string.error_no_network)
        }

        // Set the new set of available PlaybackState actions to display in the media widgets.
        playbackStateBuilder.let {
            // Actions and state are both built from the same converted state value, so the
            // controls offered always match the reported state. The two skip flags only add
            // previous and next on top of that.
            it.setActions(buildPlaybackActions(i_2.q(state), enableSkipPrev, enableSkipNext))
            it.setState(
                i_2.q(state),
                position,
                playbackSpeed,
                SystemClock.elapsedRealtime(),
            )
            // Only GEOLOCATION_INVALID gets the region-specific code; every other case reports the
            // generic code with the text chosen above.
            it.setErrorMessage(
                when (errorState) {
                    PlayerError.NONE -> PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR
                    PlayerError.PLAYABLE_UNAVAIALBLE -> PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR
                    PlayerError.NETWORK_UNREACHABLE -> PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR
                    PlayerError.GEOLOCATION_INVALID -> PlaybackStateCompat.ERROR_CODE_NOT_AVAILABLE_IN_REGION

                },
                text,
            )
        }
        val playbackState = playbackStateBuilder.build()

        val metadataCompat =
            // Set meta data
            playable?.let {
                val builder = mediaMetadataBuilder
                // Live streams have no known duration.
                val length = if (playable is Radio) -9223372036854775807L else duration
                // The last stored location, if any, is passed to the playable to build its
                // subtitle; without one the subtitle gets null.
                val lastLocation = LocationStore.getLastLocation()
                val userLocation = if (lastLocation != null) {
                    UserLocation(lastLocation.latitude, lastLocation.longitude)
                } else {
                    null
                }
                val title: String = playable.title
                val subTitle: String = playable.getSubTitle(userLocation)
                val imageURL: String = playable.imageURL
                // Stream metadata wins when its subtitle is non-blank. For example, a subtitle of
                // "  " counts as blank, so the playable's own subtitle is shown.
                val displaySubtitle = if (!metadata?.displaySubtitle().isNullOrBlank()) {
                    metadata?.displaySubtitle()
                } else {
                    subTitle
                }
                // The artwork follows the same rule: non-blank metadata art first, otherwise the
                // playable's image URL.
                val displayIconUri = if (!metadata?.artUri.isNullOrBlank()) metadata?.artUri else imageURL
                builder.putString("android.media.metadata.MEDIA_ID", playable.mediaID)
                // These custom keys always hold the playable's own title, subtitle and icon,
                // whatever the stream metadata says. The DISPLAY_ keys below carry the values
                // chosen above.
                builder.putText("tordato.media.metadata.PLAYABLE_TITLE", title)
                builder.putText("tordato.media.metadata.PLAYABLE_SUBTITLE", subTitle)
                builder.putString("tordato.media.metadata.PLAYABLE_ICON_URI", imageURL)
                // Stored as 1 only for podcast episodes and 0 for every other playable.
                builder.putLong("tordato.media.metadata.PLAYABLE_IS_SEEKABLE", if (playable is PodcastEpisode) 1L else 0L)
                builder.putLong("android.media.metadata.DURATION", length)
                // Title, artist and art come straight from the stream metadata and are written as
                // null when there is none.
                builder.putString("android.media.metadata.TITLE", metadata?.title)
                builder.putString("android.media.metadata.ARTIST", metadata?.artist)
                builder.putString("android.media.metadata.ART_URI", metadata?.artUri)
                builder.putText("android.media.metadata.DISPLAY_TITLE", title)
                builder.putText("android.media.metadata.DISPLAY_SUBTITLE", displaySubtitle)
                builder.putString("android.media.metadata.DISPLAY_ICON_URI", displayIconUri)
                builder.build()
            }

        // Metadata is published before the playback state, so clients see the new item when the
        // new state arrives.
        session!!.run {
            setMetadata(metadataCompat)
            setPlaybackState(playbackState)
        }

        // With nothing to play, the notification is removed and preferences are saved.
        if (playable == null) {
            notificationPresenter!!.hideNotification()
            savePreferences()
        } else {
            val media = MediaMapper.toNotificationMedia(playable, metadata)
            notificationPresenter!!.let { presenter ->
                val isPresenting = presenter.isPresenting
                // PAUSED shows the paused notification, while CONNECTING and PLAYING both show the
                // playing one. ERROR picks between the two by the foreground flag. STOPPED and
                // IDLE hide the notification and save preferences.
                when (state) {
                    PlayerState.PAUSED -> {
                        FirebaseCrashlytics.getInstance().log("Will call showPausedNotification(state = $state)")
                        presenter.showPausedNotification(playbackState, media)
                    }
                    PlayerState.CONNECTING -> {
                        FirebaseCrashlytics.getInstance().log("Will call showLoadingNotification()")
                        presenter.showPlayingNotification(playbackState, media)
                    }
                    PlayerState.PLAYING -> {
                        FirebaseCrashlytics.getInstance().log("Will call showPlayingNotification()")
                        presenter.showPlayingNotification(playbackState, media)
                    }
                    PlayerState.ERROR -> {
                        if (isForeground) {
                            FirebaseCrashlytics.getInstance().log("Will call showPausedNotification(FOREGROUND)")
                            presenter.showPlayingNotification(playbackState, media)
                        } else {
                            FirebaseCrashlytics.getInstance().log("Will call showPausedNotification(NON-FOREGROUND)")
                            presenter.showPausedNotification(playbackState, media)
                        }
                    }
                    PlayerState.STOPPED, PlayerState.IDLE -> {
                        presenter.hideNotification()
                        savePreferences()
                    }
                }

                // Runs only on the transition from not presenting to presenting; the flag is reset
                // to false either way.
                if (!isPresenting && presenter.isPresenting) {
                    if (!updatePending.getAndSet(false)) {
                        mediaServiceScope.launch {
                            AppLog.tree.debug("Notification presented")
                        }
                    }
                }
            }
        }

        // The toast is posted through a main-looper Handler, so it is made on the main thread
        // whatever thread called updateView2.
        if (!text.isNullOrEmpty()) {
            val handler = Handler(Looper.getMainLooper())
            handler.post { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppLog.tree.debug("Creating service...")
        FirebaseCrashlytics.getInstance().log("MediaService onCreate() begin")

        // The SupervisorJob keeps one failing load or search from cancelling the others.
        // Main.immediate runs launched code at once when already on the main thread.
        mediaServiceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        session = MediaSessionCompat(this, MediaService2::class.java.simpleName)
            .apply {
                // Kept inactive while everything is built; it is activated at the end of onCreate,
                // after the presenter exists.
                isActive = false
                setCallback(MediaSessionCallback(this@MediaService2), null)

                // The start state is NONE with an unknown position and speed 0. Its mask from
                // buildPlaybackActions holds only play-from-media-id and play-from-search.
                playbackStateBuilder = PlaybackStateCompat.Builder()
                    .setState(
                        PlaybackStateCompat.STATE_NONE,
                        PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                        0.0f,
                        SystemClock.elapsedRealtime(),
                    )
                    .setActions(buildPlaybackActions(PlaybackStateCompat.STATE_NONE, false, false))
                mediaMetadataBuilder = MediaMetadataCompat.Builder()

                // Publish the initial playback state.
                setPlaybackState(playbackStateBuilder.build())

                // Asks clients to keep the previous and next slots even while those actions are
                // missing from the mask.
                val extras = Bundle(2).apply {
                    putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true)
                    putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true)
                }
                setExtras(extras)

                // Tapping the session opens the app's launch activity. If the package has no
                // launcher intent, the session activity is set to null.
                var pi: PendingIntent? = null
                packageManager?.getLaunchIntentForPackage(packageName)?.let {
                    pi = PendingIntent.getActivity(this@MediaService2, 0, it, PendingIntent.FLAG_IMMUTABLE)
                }
                setSessionActivity(pi)
            }

        // This one token is given to the notification builder and, further down, published as the
        // service's sessionToken.
        val token = session!!.sessionToken
        notificationPresenter = ServiceHelper(this, SessionController(this, token))

        val track = repository.value
        val location = locationProvider.value
        contentBrowser = ContentBrowser(
            context = this,
            repository = track,
            getLocation = location,
        )

        callerValidator = PackageValidator(this)

        // The observer runs on the looper of the thread calling onCreate. It watches all system
        // settings, descendants included, until onDestroy unregisters it.
        settingsObserver = VolumeObserver(
            Handler(Looper.myLooper()!!),
            application,
            VolumeChangeListener(this, 1),
        ).also {
            contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                it,
            )
        }

        val app: RadioApplication = c_2.j()
        val usageReporter = app.getUsageReporter()
        val eventTracker = app.getEventTracker()
        val locationRequester = LocationRequester(GetLocation)
        val streamResolver = StreamUrlResolver(app.getApiService(), locationRequester)
        // Also stored in the field so the preset-change receiver can reach it.
        val equalizer = EqualizerController(this, EqualizerStore(20, false)).also { this.equalizer = it }
        val castManager = CastManager(this)
        val playerController = PlayerController(this, equalizer, castManager)
        // Equalizer set-up failures, including a stored preset that toShort cannot parse, are only
        // logged and do not stop the service from starting. The default "-1" parses to -1.
        runCatching {
            equalizer.init()
            val preset: String = SettingsUtils.getStringSetting(this, R.string.pref_key_equalizer, "-1")
            equalizer.usePreset(preset.toShort())
        }.exceptionOrNull()?.let {
            AppLog.tree.error(it, "Error initializing equalizer")
        }

        val playbackConfig = PlaybackConfig()
        val presetsCache = PresetsCache()
        val repositoryValue = repository.value
        val playlistResolver = PlaylistResolver(PlaylistParser())
        val adConsentProvider = AdConsentProvider(this)
        val endTimeProvider = EndTimeProvider(this, 28)
        val settings = settingsRepository.value
        val preferenceTracker = PreferenceTracker(settings, eventTracker)
        val alertSoundPlayer = AlertSoundPlayer(this, 0)
        val sessionReporter = SessionReporter(usageReporter, eventTracker)
        val emptyBrowser = ContentBrowser()
        // The package name is compared ignoring case; one specific package gets the Peru streams,
        // and every other package gets the defaults.
        val regionalStreams: RegionalStreams =
            if (packageName.equals("com.tordato.radios.pe", ignoreCase = true)) {
                PeruStreams(application)
            } else {
                DefaultStreams(1)
            }
        val playerPool = PlayerPool(8, false)
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(app)
        playerCore = RadioPresenter(
            this,
            playbackConfig,
            presetsCache,
            repositoryValue,
            playerController,
            playlistResolver,
            adConsentProvider,
            endTimeProvider,
            preferenceTracker,
            alertSoundPlayer,
            usageReporter,
            sessionReporter,
            emptyBrowser,
            regionalStreams,
            eventTracker,
            playerPool,
            streamResolver,
            sharedPrefs,
        )
        // The cast connection changes reach the presenter's stop and resume (MultiHolder.updateFlags).
        playerController.listener = MultiHolder(playerCore, 0)

        // Publishing sessionToken lets connected browser clients reach the session, which becomes
        // active only now that all collaborators exist.
        session!!.let {
            sessionToken = it.sessionToken
            it.isActive = true
            // The receiver is registered for a single action, the equalizer-preset change.
            BroadcastHelper.register(
                this@MediaService2,
                presetChangeReceiver,
                arrayOf("com.garlano.mytuner.events.PREF_EQUALIZER_PRESET_CHANGED"),
            )
        }

        FirebaseCrashlytics.getInstance().log("MediaService onCreate() end")
    }

    /** A media button that MediaButtonReceiver starts the service with (the sleep timer's stop, a headset) goes to the session's callback. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MediaButtonReceiver.handleIntent(session, intent)
        // Returns whatever restart mode the base class chooses.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()

        FirebaseCrashlytics.getInstance().log("MediaService onDestroy() begin")

        // Cancels loads and searches still running, so their detached results are never sent.
        mediaServiceScope.cancel("MediaService was destroyed")

        // Unregistered before the equalizer is released further down.
        BroadcastHelper.unregister(this, presetChangeReceiver)

        settingsObserver?.let { contentResolver.unregisterContentObserver(it) }
        settingsObserver = null

        // Release the player core and its players.
        val core = playerCore!!
        val soundPlayer = core.alertSoundPlayer
        // The alert player is released under its own lock and set to null, so other holders of
        // that lock see it gone.
        synchronized(soundPlayer.lock) {
            soundPlayer.mediaPlayer?.release()
            soundPlayer.mediaPlayer = null
        }
        core.metadataPoller.stop()
        core.cancelTimers()
        core.playbackJob.cancel(null)
        val controller = core.playerController
        // Listeners are detached first, so none is attached while the player is reset and the
        // equalizer, cast and audio focus are released.
        controller.stateListener = null
        controller.errorListener = null
        controller.currentPlayer.reset()
        controller.equalizer.release()
        controller.castManager?.release()
        controller.audioFocusHelper.abandonFocus()
        controller.disposables.dispose()

        notificationPresenter!!.hideNotification()

        // The session is deactivated, loses its callback and is released, after the notification
        // is hidden.
        session!!.run {
            isActive = false
            setCallback(null)
            release()
        }

        // After this, onLoadChildren returns early and onSearch answers null.
        contentBrowser = null
        callerValidator = null

        savePreferences()
        AppLog.tree.debug("onDestroy: Presenter stopped, and MediaSession released")

        FirebaseCrashlytics.getInstance().log("MediaService onDestroy() end")
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        FirebaseCrashlytics.getInstance().log("MediaService onTaskRemoved() was called")
        super.onTaskRemoved(rootIntent)
        // Stops the service when its task is removed, which leads to onDestroy and the teardown
        // above.
        stopSelf()
    }

    companion object {

        /**
         * Two play-from actions are always present, skip actions follow the flags, and the rest
         * follows the state. For example, STATE_PLAYING with skipNext only gives both play-from
         * actions plus skip-next, seek, pause and stop.
         */
        fun buildPlaybackActions(state: Int, enableSkipPrev: Boolean, enableSkipNext: Boolean): Long {
            var playbackActions =
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH

            // If skip buttons are enabled, add skip mediabar controls to song playback state.
            if (enableSkipPrev) {
                playbackActions = playbackActions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            }
            if (enableSkipNext) {
                playbackActions = playbackActions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            }

            // Add the controls that fit the current playback state.
            playbackActions = playbackActions or when (state) {
                // NONE adds nothing beyond the two play-from actions and any skip actions.
                PlaybackStateCompat.STATE_NONE -> 0L
                PlaybackStateCompat.STATE_STOPPED -> PlaybackStateCompat.ACTION_PLAY
                PlaybackStateCompat.STATE_PAUSED ->
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_STOP
                PlaybackStateCompat.STATE_PLAYING ->
                    PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP
                // Buffering and connecting offer pause and stop. Any state not listed here, for
                // example error, gets play, pause and stop.
                PlaybackStateCompat.STATE_BUFFERING,
                PlaybackStateCompat.STATE_CONNECTING ->
                    PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP
                else ->
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP
            }

            return playbackActions
        }
    }
}
