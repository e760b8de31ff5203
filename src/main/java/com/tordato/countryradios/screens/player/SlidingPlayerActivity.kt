/*
 * Full-screen now-playing screen that draws the current station or track from a media controller
 * and flips its cover art to reveal an ad slot. onStart connects the AlarmExecutionPipeline held
 * in playerController and registers the purchase and volume listeners; onStop undoes each step in
 * reverse. When the controller has no metadata, updateUi falls back to the Radio held in the
 * application's live data. resetProgress sets up the seek bar, and a 100 ms self-rescheduling
 * message keeps it moving while playback runs. One main-thread handler carries the delayed ad
 * flips, so clearing it cancels any pending flip.
 */
package com.tordato.countryradios.screens.player

import app.media.playable.RadioId
import app.media.playable.MediaServicePlayable
import app.media.playable.MediaIdResolver
import app.view.support.AppUtils
import android.support.v4.media.session.MediaControllerCompat
import app.json.FragmentNavigator
import app.content.AdPolicy
import handlers.ProgressUpdateHandler
import app.ads3.PurchaseListener
import app.media2.Radio
import app.media2.UserLocation
import nativead.NativeAdView2
import app.location.ListenerAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.compat.SdkCompat
import app.diag.ActivityPlayerBinding
import androidx.appcompat.content.res.AppCompatResources
import com.tordato.countryradios.CountryRadiosApplication
import player.ui.PlayerActionClickListener
import player.ui.PivotScaleRunnable
import player.ui.HighlightTextWatcher
import player.ui.LifecycleSync
import player.ui.VolumeObserver
import player.ui.PlayerSeekBarListener
import player.ui.LazyInstanceFactory
import app.playlist.util.TimeFormatter
import app.location2.LocationHelper
import app.screens.menu.getBooleanPreference
import app.dispatch3.ScheduledTask
import app.billing.upgrade.AppUnlockBilling
import app.favorites2.PlayerCallback
import alarm.pipeline.AlarmExecutionPipeline
import di.AppModule
import ads.manager.AdManager
import ads.manager.AdState
import transformations.BlurTransformation
import androidx.appcompat.app.AppCompatActivity
import com.google.common.util.concurrent.c_2

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import android.text.style.RelativeSizeSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData

import com.tordato.countryradios.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.squareup.picasso.Picasso

import kotlin.math.roundToInt
import nativead.setLayoutResource

class SlidingPlayerActivity : AppCompatActivity() {
    lateinit var binding: ActivityPlayerBinding
    lateinit var audioManager: AudioManager
    var adsEnabled = false
    var adShown = false
    var bannerAd: NativeAdView2? = null
    /**
     * Created in onCreate, connected in onStart, disconnected in onStop and set to null in
     * onDestroy. The !! calls in onStart and onStop depend on that order.
     */
    var playerController: AlarmExecutionPipeline? = null
    var playbackState: PlaybackStateCompat? = null
    /**
     * Holds the URL last sent to the blur view, so repeated updateUi calls do not reload and
     * re-blur the same image.
     */
    var lastBlurUrl: String = ""
    val handler = Handler(Looper.getMainLooper())
    lateinit var placeholderDrawable: Drawable
    /**
     * Delivers the progress-tick message (what = 1) that scheduleProgressUpdate posts and
     * resetProgress and onDestroy remove.
     */
    val progressHandler = ProgressUpdateHandler(Looper.getMainLooper(), this)
    /**
     * Both stay -1 until resetProgress runs, and both are in milliseconds.
     */
    var currentPosition: Long = -1
    var duration: Long = -1
    val favoriteStore: AdPolicy by lazy { LazyInstanceFactory.adPolicy() as AdPolicy }
    val listenerRegistry: AppUnlockBilling by lazy { LazyInstanceFactory.appUnlockBilling() as AppUnlockBilling }
    var isSeeking: Boolean = false
    var isTrackingTouch: Boolean = false
    var seekProgress: Int = 0
    val stateListener: PurchaseListener = PurchaseListener(this, 5)
    val volumeListener: PlayerSeekBarListener = PlayerSeekBarListener(this, 1)
    val progressListener: PlayerSeekBarListener = PlayerSeekBarListener(this, 0)
    val volumeObserver: VolumeObserver = VolumeObserver(this, Handler(Looper.getMainLooper()))
    var isMuted: Boolean = false
    val nowPlayingLiveData: MutableLiveData<*> = CountryRadiosApplication.instance.liveData

    /**
     * Casts the pipeline's volumeObserverCallbacks to a controller, and is null whenever
     * playerController is null.
     */
    val controllerCompat: MediaControllerCompat?
        get() = playerController?.volumeObserverCallbacks as MediaControllerCompat?

    override fun finish() {
        // The exit transition is set after super.finish so the closing screen fades out instead of
        // using the default animation.
        super.finish()
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, R.anim.abc_fade_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, R.anim.abc_fade_out)
        }
    }

    /**
     * Queues one progress tick, but only while the session reports STATE_PLAYING.
     */
    fun scheduleProgressUpdate() {
        val controller: MediaControllerCompat = controllerCompat ?: return
        val pbState = controller.getPlaybackState()
        if (pbState == null || pbState.state != PlaybackStateCompat.STATE_PLAYING) return

        progressHandler.apply {
            // Removing any queued tick first keeps at most one pending, even when this runs from
            // several callbacks.
            removeMessages(1)
            sendMessageDelayed(
                obtainMessage(1),
                DateUtils.SECOND_IN_MILLIS / 10
            )
        }
    }

    /**
     * Clears the progress views, then rebuilds them from the controller when the current item is
     * seekable and has a positive duration.
     */
    fun resetProgress() {
        currentPosition = 0
        duration = 0
        var formattedPosition = TimeFormatter.formatSeconds(0)
        binding.elapsedText.text = formattedPosition
        binding.durationText.text = formattedPosition
        // Drops any queued ticks so an old item's tick cannot move the bar after the reset.
        progressHandler.removeCallbacksAndMessages(null)
        binding.seekBar.apply {
            // The listener is removed before the values change, so setting progress here does not
            // count as a user seek.
            setOnSeekBarChangeListener(null)
            max = 0
            progress = 0
            secondaryProgress = 0
        }
        val controller = controllerCompat ?: return
        val metadata = controller.getMetadata()
        val playable = AppUtils.toPlayableMetadata(metadata)
        playable ?: return
        if (playable.isSeekable) {
            // Position and duration are read only when playing or paused; in any other state they
            // keep the zeros set above and the views stay cleared.
            val state = controller.getPlaybackState().state
            if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
                currentPosition = controller.getPlaybackState().position
                duration = playable.durationMs
            }
            if (duration > 0) {
                val total = DateUtils.SECOND_IN_MILLIS
                // The seek bar works in milliseconds and the labels in whole seconds, so 65,400 ms
                // of 180,000 ms gives labels of 65 and 180 seconds.
                formattedPosition = TimeFormatter.formatSeconds(currentPosition / total)
                val formattedDuration = TimeFormatter.formatSeconds(duration / total)
                binding.elapsedText.text = formattedPosition
                binding.durationText.text = formattedDuration
                binding.seekBar.apply {
                    setOnSeekBarChangeListener(null)
                    max = duration.toInt()
                    progress = currentPosition.toInt()
                    setOnSeekBarChangeListener(progressListener)
                }
                scheduleProgressUpdate()
            }
        }
    }

    /**
     * Redraws covers, titles, favorite icon, song line, layout mode, blurred background, buffering
     * spinner and play icon from one snapshot of metadata and playback state.
     */
    fun updateUi() {
        val controller = controllerCompat
        val metadata = controller?.getMetadata()
        var playable = AppUtils.toPlayableMetadata(metadata)
        if (playable == null) {
            // Without controller metadata, a playable is built from the Radio in the shared live
            // data; the resolved media id must not be null or the !! throws.
            val radio = nowPlayingLiveData.value as Radio?
            playable = if (radio == null) {
                null
            } else {
                val location = LocationHelper.getBestLocation()?.let { UserLocation(it.latitude, it.longitude) }
                val mediaId = MediaIdResolver.resolve(radio.mediaID)!!
                MediaServicePlayable(
                    mediaId,
                    radio.title,
                    radio.getSubTitle(location),
                    radio.imageURL,
                    false,
                    -1L,
                    null
                )
            }
        }
        val pbState = controller?.getPlaybackState()
        // Song metadata is used only while playing, so a paused or buffering stream shows no
        // artist or track.
        val metaTrack = if (pbState?.state == PlaybackStateCompat.STATE_PLAYING) {
            playable?.metadata
        } else {
            null
        }
        val isFavorite = if (playable != null) favoriteStore.isFavorite(playable.mediaId) else false
        val imageUri: String? = playable?.artworkUrl
        val imageValid = imageUri.isNullOrEmpty().not()
        val coverArtist: String? = metaTrack?.artist
        val coverTrack: String? = metaTrack?.track
        val coverUri: String? = metaTrack?.imageUrl
        val artistValid: Boolean = coverArtist.isNullOrEmpty().not()
        val trackValid: Boolean = coverTrack.isNullOrEmpty().not()
        val coverImageValid: Boolean = coverUri.isNullOrEmpty().not()
        val coverView = binding.frontCover as AppCompatImageView
        // The placeholder goes in first so a stale image never stays on screen when the new URL is
        // empty or still loading.
        coverView.setImageDrawable(placeholderDrawable)
        if (imageValid) Picasso.get()
            .load(imageUri)
            .placeholder(placeholderDrawable).into(coverView)

        val favoriteIcon =
            if (isFavorite) R.drawable.ic_favorite_filled_24dp else R.drawable.ic_favorite_24dp
        binding.favoriteButton.setImageResource(favoriteIcon)
        // With nothing playing, the title falls back to the placeholder string built around the
        // app name.
        val titleText = playable?.title
            ?: getString(R.string.player_title_placeholder, getString(R.string.global_app_name))
        val subtitleText = playable?.subtitle ?: ""
        binding.titleText.text = titleText
        binding.subtitleText.text = subtitleText
        // The back cover is only loaded when track, artist and cover URL are all present;
        // otherwise it keeps its previous image.
        if (trackValid && artistValid && coverImageValid) Picasso.get()
            .load(coverUri)
            .placeholder(placeholderDrawable)
            .error(placeholderDrawable)
            .into(binding.backCover as AppCompatImageView)
        // With track "Song" and artist "Band" this gives "Song — Band". With no track it gives
        // "—". A track without an artist is shown alone.
        val song = if (trackValid && artistValid) {
            "$coverTrack — $coverArtist"
        } else if (!trackValid) {
            "—"
        } else {
            coverTrack
        }
        binding.infoText.text = song

        if (playable?.mediaId is RadioId && artistValid && trackValid) {
            // Radio with song metadata: show the song info instead of the seek controls
            binding.infoLayout.visibility = View.VISIBLE
            binding.seekLayout.visibility = View.GONE
            // The shrink runnable is posted only when the cover is still above 0.4 scale; the else
            // branch posts the grow runnable only below full scale. Both run after a 100 ms delay.
            if (binding.frontCover.scaleY > 0.4f) {
                binding.frontCover.postDelayed(PivotScaleRunnable(binding, 0), 100)
            }
        } else {
            // With no song metadata, seekable items show the seek controls and live streams show
            // the info line.
            val isSeekable = playable != null && playable.isSeekable
            if (isSeekable) {
                binding.infoLayout.visibility = View.GONE
                binding.seekLayout.visibility = View.VISIBLE
            } else {
                binding.infoLayout.visibility = View.VISIBLE
                binding.seekLayout.visibility = View.GONE
            }
            if (binding.frontCover.scaleY < 1.0f) {
                binding.frontCover.postDelayed(PivotScaleRunnable(binding, 1), 100)
            }
        }

        // The song cover wins over the station artwork for the background, but only when the song
        // line is complete.
        val imageUrl = when {
            artistValid && trackValid && coverImageValid -> coverUri
            imageValid -> imageUri
            else -> ""
        }
        // An empty URL leaves both the blurred image and lastBlurUrl unchanged.
        if (!imageUrl.isNullOrEmpty() && !imageUrl.equals(lastBlurUrl)) {
            lastBlurUrl = imageUrl
            binding.blurLayout.ivBlurred.apply {
                Picasso.get()
                    .load(lastBlurUrl)
                    .transform(BlurTransformation(width, height))
                    .into(this)
            }
        }
        // A missing playback state counts as neither buffering nor playing.
        val isTrackBuffering: Boolean =
            pbState?.state?.let { it == PlaybackStateCompat.STATE_CONNECTING || it == PlaybackStateCompat.STATE_BUFFERING }
                ?: false
        val isTrackPlaying: Boolean = FragmentNavigator.isPlaying(pbState)
        if (isTrackBuffering) {
            binding.spinnerImage.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.rotate_fast
                )
            )
        } else {
            binding.spinnerImage.clearAnimation()
        }
        val playPauseIcon = if (isTrackPlaying) {
            R.drawable.ic_pause_24dp
        } else {
            R.drawable.ic_play_24dp
        }
        binding.playButton.setImageResource(playPauseIcon)
    }

    /**
     * Replaces whatever is queued on the shared handler with one ScheduledTask eight seconds from
     * now, unless the app is unlocked.
     */
    fun scheduleAdReload(isFlipping: Boolean) {
        if (AppModule.appUnlockRepository.isUnlocked()) return
        handler.apply {
            // Clearing everything first means only the newest reload can fire, which also drops
            // the flips cancelled by clearQueue.
            removeCallbacksAndMessages(null)
            postDelayed(ScheduledTask(5, this@SlidingPlayerActivity, isFlipping), DateUtils.SECOND_IN_MILLIS * 8)
        }
    }

    /**
     * true turns the covers away and brings the ad container to the front; false does the reverse.
     * All three views animate for 500 ms.
     */
    fun animateFlip(isFlipping: Boolean) {
        // The container rotates between -180 and 0 degrees while the covers rotate between 0 and
        // 180, so one side fades in as the other fades out.
        binding.spinningAdContainer
            .animate()
            .rotationY(if (isFlipping) 0f else -180f)
            .alpha(if (isFlipping) 1f else 0f)
            .setDuration(500)
            .start()

        binding.backCover
            .animate()
            .rotationY(if (isFlipping) 180f else 0f)
            .alpha(if (isFlipping) 0f else 1f)
            .setDuration(500)
            .start()

        binding.frontCover
            .animate()
            .rotationY(if (isFlipping) 180f else 0f)
            .alpha(if (isFlipping) 0f else 1f)
            .setDuration(500)
            .start()

        if (isFlipping)
            if (adsEnabled) {
                // adShown is set before showing and nothing in this class resets it, so the
                // spinning ad is requested at most once per activity instance.
                if (!AppModule.appUnlockRepository.isUnlocked() && !adShown) {
                    adShown = true
                    val container = binding.spinningAdContainer
                    // The spinning ad is only shown while the ad manager is running
                    synchronized(AdManager) {
                        if (!AdManager.isPaused && AdManager.state == AdState.RUNNING) {
                            AdManager.spinningAd?.show(this, container)
                        }
                    }
                }
            } else bannerAd?.render()
    }

    /** Drops the pending ad flips. */
    fun clearQueue() = handler.removeCallbacksAndMessages(null)

    /** True until the session's playback state has arrived. */
    var awaitingPlaybackState: Boolean = true

    /** The playback views, the metadata views and the controls are all redrawn by [updateUi]. */
    fun refreshPlaybackViews() = updateUi()
    fun refreshMetadataViews() = updateUi()
    fun refreshControls() = updateUi()

    /** Turns the covers back to face forward, hiding the ad. */
    fun showPlayer() = animateFlip(false)

    /**
     * Cancels pending flips, faces the covers forward, then schedules the flip to the ad side
     * eight seconds later.
     */
    fun showAd() {
        handler.removeCallbacksAndMessages(null)
        animateFlip(false)
        if (!AppModule.appUnlockRepository.isUnlocked()) scheduleAdReload(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A throwable from reading the decor view is recorded to Crashlytics and onCreate goes on.
        try {
            window.decorView
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater, null, false)

        setContentView(binding.root)

        // A false portrait_only or a television UI mode gives FULL_SENSOR. Every other case is
        // locked to portrait.
        requestedOrientation =
            if ((!c_2.j().resources.getBoolean(R.bool.portrait_only) || (c_2.j().resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION))) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The remote flag picks the ad slot. When it is off, a native view fills the container
        // width; when it is on, the container wraps its content.
        adsEnabled = CountryRadiosApplication.instance.uiRemoteConfig.playerDetailMrec
        if (!adsEnabled) {
            bannerAd = NativeAdView2(this).apply {
                setLayoutResource(R.layout.ads_video_rewarded_item)
                binding.spinningAdContainer.addView(
                    this,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        } else (binding.spinningAdContainer.layoutParams as RelativeLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            leftMargin = 0
            rightMargin = 0
            binding.spinningAdContainer.layoutParams = this

            binding.spinningAdContainer.apply {
                // The minimum size scales 300 × 250 by xdpi over 160, so an xdpi of 320 gives at
                // least 600 × 500 px.
                minimumWidth = ((resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT) * 300).roundToInt()
                minimumHeight = ((resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT) * 250).roundToInt()
            }
        }

        lifecycle.addObserver(LifecycleSync(this, 0))

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The clock preference defaults to true, and the screen is kept on only while the clock is
        // shown.
        this.getBooleanPreference(R.string.pref_display_clock, true).let { visible ->
            binding.clockMode.apply {
                invisibleClock.visibility = if (visible) View.VISIBLE else View.GONE
                realClock.visibility = if (visible) View.VISIBLE else View.GONE
                if (visible) {
                    // These spans go to the watcher together with the "AM" and "PM" markers of the
                    // invisible clock's text.
                    val amRel = RelativeSizeSpan(0.00f)
                    val pmRel = RelativeSizeSpan(0.35f)
                    invisibleClock.addTextChangedListener(
                        HighlightTextWatcher(
                            this,
                            listOf("AM", "PM"),
                            amRel,
                            pmRel
                        )
                    )
                }
            }
            if (visible) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // The adapter and callback are attached before onStart calls connect2, so they are in
        // place when the pipeline connects.
        playerController = AlarmExecutionPipeline(this).apply {
            executor = ListenerAdapter(this@SlidingPlayerActivity, 29)
            addSubscriber(PlayerCallback(this@SlidingPlayerActivity, 13))
        }

        binding.backCover.setOnClickListener(
            PlayerActionClickListener(this, 1)
        )

        binding.playButton.setOnClickListener(
            PlayerActionClickListener(this, 2)
        )

        binding.skipNextButton.setOnClickListener(
            PlayerActionClickListener(this, 3)
        )

        binding.favoriteButton.setOnClickListener(
            PlayerActionClickListener(this, 4)
        )

        binding.backButton.setOnClickListener(
            PlayerActionClickListener(this, 5)
        )

        binding.ibSpChromecast.apply {
            val appContext = applicationContext
            val receiverAppID = appContext.getString(R.string.google_cast_app_id)

            // A blank receiver id hides the cast button with INVISIBLE, so it keeps its space in
            // the layout.
            if (receiverAppID.isBlank()) {
                Log.w("GoogleCast", "Receiver application ID is not defined - hiding cast button")
                visibility = View.INVISIBLE
            } else {
                CastButtonFactory.setUpMediaRouteButton(appContext, this)
            }
        }


        // The bar uses the music stream's own steps; a stream with 15 steps gets max 15 and starts
        // at the current volume.
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).let { stepCount ->
            (binding.volumeBar).apply {
                max = stepCount
                progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                setOnSeekBarChangeListener(volumeListener)
            }
        }

        binding.menuButton.setOnClickListener(
            PlayerActionClickListener(this, 0)
        )

        // Must be set before onResume, because updateUi reads it on every redraw.
        placeholderDrawable = AppCompatResources.getDrawable(this, R.drawable.icon_pin_online_player)!!
        if (Build.VERSION.SDK_INT >= 34) SdkCompat.applyOpenTransition(this)
        else overridePendingTransition(R.anim.abc_fade_in, 0)
        binding.clockMode.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes queued ticks so none reaches the destroyed activity.
        progressHandler.removeCallbacksAndMessages(null)
        playerController = null
    }

    override fun onResume() {
        super.onResume()
        updateUi()
        // updateUi runs before resetProgress, so the seek layout visibility is set before the bar
        // is filled.
        resetProgress()
    }

    override fun onStart() {
        super.onStart()
        playerController!!.connect2()
        // Paired with removeListener in onStop, so the listener is registered only while started.
        listenerRegistry.addListener(stateListener)

        //addContentObserver
        contentResolver.registerContentObserver(volumeUri, true, volumeObserver)

        // The ad cycle starts only when covers and ad container are all on screen.
        if (binding.backCover.isShown &&
            binding.frontCover.isShown &&
            binding.spinningAdContainer.isShown
        ) showAd()
    }

    override fun onStop() {
        super.onStop()

        //removeContentObserver
        contentResolver.unregisterContentObserver(volumeObserver)

        listenerRegistry.removeListener(stateListener)
        playerController!!.disconnect2()
        // Cancelling pending flips and turning the covers forward means a restart begins from the
        // player side.
        handler.removeCallbacksAndMessages(null)
        animateFlip(false)
    }

    companion object {
        /**
         * Settings URI for the music speaker volume that volumeObserver watches between onStart
         * and onStop.
         */
        val volumeUri = Settings.System.getUriFor("volume_music_speaker")
    }
}
