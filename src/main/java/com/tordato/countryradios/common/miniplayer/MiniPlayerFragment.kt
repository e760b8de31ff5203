/*
 * Shows a compact player bar that mirrors the current media session and opens the full player on
 * tap. onViewCreated builds the AlarmExecutionPipeline connection and wires the click listeners,
 * so it must run before onStart, which the Fragment lifecycle guarantees. onStart connects that
 * pipeline, refreshes the UI, sets the pro or equalizer button and registers broadcast actions;
 * onStop undoes the connection and registration. refreshState is the single UI update path: it
 * chooses what to show, drives the Lottie animations for the playback state, then fills the title,
 * artwork and favorite icon.
 */
package com.tordato.countryradios.common.miniplayer

import android.support.v4.media.session.MediaControllerCompat
import app.json.FragmentNavigator
import app.content.AdPolicy
import app.media2.Radio
import app.ads3.RadioApplication
import app.analytics.events.AppHelpers
import app.view.support.AppUtils
import logging.Logger3
import di.AppModule
import app.media.playable.MediaServiceDisplayPlayable
import app.favorites2.PlayerCallback
import app.broadcast.BroadcastHelper
import animations.AnimationEndAction
import app.miniplayer.MiniPlayerView
import app.miniplayer.MiniPlayerClickListener
import app.clicks.ClickDispatcher
import alarm.pipeline.AlarmExecutionPipeline
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.player.SlidingPlayerActivity
import com.facebook.internal.d_2
import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Picasso
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import java.lang.ref.WeakReference
import com.tordato.countryradios.R

class MiniPlayerFragment : Fragment() {

    /**
     * Set in onCreateView; refreshState returns early while it is null, and onViewCreated assumes
     * it is set.
     */
    var binding: MiniPlayerView? = null
    /**
     * Created on the first isFavorite lookup in refreshState.
     */
    val iconLookup: AdPolicy by lazy { AdPolicy() }
    /**
     * Registered with BroadcastHelper in onStart and unregistered in onStop, so it is only
     * registered while the fragment is started.
     */
    val userUpdateReceiver = d_2(this, 29)

    /**
     * Casts the pipeline's ivMediaBuffering value, so it is null until that value is set; reading
     * it before onViewCreated throws, because mediaBrowserConnection is lateinit.
     */
    val mediaController: MediaControllerCompat?
        get() = mediaBrowserConnection.ivMediaBuffering as MediaControllerCompat?

    lateinit var mediaBrowserConnection: AlarmExecutionPipeline

    /** The same as [mediaController]. */
    val controller: MediaControllerCompat? get() = mediaController

    /**
     * Read once from the application singleton when the fragment is constructed.
     */
    val nowPlayingLiveData = CountryRadiosApplication.instance.liveData

    fun refreshState() {
        with(binding ?: return) {
            // 1. Prefer the media session's metadata, fall back to the now playing radio
            val controller = mediaController
            val mediaItem = controller?.metadata

            // All four metadata values must be present, because each !! throws on null.
            var currentPlayable: MediaServiceDisplayPlayable? = if (mediaItem == null) {
                null
            } else {
                MediaServiceDisplayPlayable(
                    AppUtils.toPlayableMediaId(mediaItem)!!,
                    mediaItem.getString("android.media.metadata.DISPLAY_TITLE")!!,
                    mediaItem.getString("android.media.metadata.DISPLAY_SUBTITLE")!!,
                    mediaItem.getString("android.media.metadata.DISPLAY_ICON_URI")!!
                )
            }
            // With no session metadata, the radio held in the now-playing live data is used; if
            // that is also null, nothing is loaded.
            if (currentPlayable == null) {
                val radio = nowPlayingLiveData.value as Radio?
                currentPlayable = if (radio == null) null else AppUtils.toMediaItem(radio, null)
            }

            // 2. Handle Play Button / Animation State based on playbackState
            val playbackState = controller?.playbackState?.state
            // Inside with, this is the MiniPlayerView, so this is its inner binding, not the
            // fragment's binding field.
            val playerBinding = this.binding

            // A null state (no controller) falls through to else and leaves the animations
            // untouched.
            when (playbackState) {
                // Plays the buffering animation and resets the play icon to frame 0 of
                // anim_play_pause.
                PlaybackStateCompat.STATE_CONNECTING -> {
                    hidePlayable()
                    if (playerBinding != null) {
                        (playerBinding.ivMediaBuffering as LottieAnimationView).playAnimation()
                        val ibIconPlay = playerBinding.ibIconPlay as LottieAnimationView
                        ibIconPlay.cancelAnimation()
                        ibIconPlay.progress = 0f
                        ibIconPlay.setAnimation(R.raw.anim_play_pause)
                    }
                }
                PlaybackStateCompat.STATE_PLAYING -> {
                    if (playerBinding != null) {
                        val ibIconPlay = playerBinding.ibIconPlay as LottieAnimationView
                        ibIconPlay.setAnimation(R.raw.anim_loading)
                        ibIconPlay.playAnimation()
                        val ivMediaBuffering = playerBinding.ivMediaBuffering as LottieAnimationView
                        ivMediaBuffering.cancelAnimation()
                        ivMediaBuffering.progress = 0f
                    }
                }
                PlaybackStateCompat.STATE_ERROR -> {
                    if (playerBinding != null) {
                        val ivMediaBuffering = playerBinding.ivMediaBuffering as LottieAnimationView
                        ivMediaBuffering.cancelAnimation()
                        ivMediaBuffering.progress = 0f
                        val ibIconPlay = playerBinding.ibIconPlay as LottieAnimationView
                        ibIconPlay.cancelAnimation()
                        ibIconPlay.progress = 0f
                        ibIconPlay.setAnimation(R.raw.anim_play_pause)

                        // Fade in every view referenced by the group, the last one runs the end action
                        val group = playerBinding.animatedGroup as Group
                        group.clearAnimation()
                        val rootLayout = playerBinding.root as ConstraintLayout
                        // Index 0 and 1 of a three-view group get no end action; only index 2 gets
                        // endAction, so it runs once per fade.
                        val endAction = AnimationEndAction(playerBinding, 20)
                        val views = group.referencedIds.map { rootLayout.getViewById(it) }
                        views.forEachIndexed { index, groupView ->
                            val action = if (index == views.lastIndex) endAction else null
                            // Starting at alpha 0 before making the view visible keeps it from
                            // appearing at full opacity before the 300 ms fade begins.
                            groupView.alpha = 0f
                            groupView.visibility = View.VISIBLE
                            groupView.animate().alpha(1f).setDuration(300L).withEndAction(action)
                        }
                    }
                }
                // Paused and stopped share one reset: both animations stop at progress 0 and the
                // play icon gets anim_play_pause again.
                PlaybackStateCompat.STATE_PAUSED,
                PlaybackStateCompat.STATE_STOPPED -> {
                    if (playerBinding != null) {
                        val ivMediaBuffering = playerBinding.ivMediaBuffering as LottieAnimationView
                        ivMediaBuffering.cancelAnimation()
                        ivMediaBuffering.progress = 0f
                        val ibIconPlay = playerBinding.ibIconPlay as LottieAnimationView
                        ibIconPlay.cancelAnimation()
                        ibIconPlay.progress = 0f
                        ibIconPlay.setAnimation(R.raw.anim_play_pause)
                    }
                }
                else -> {}
            }

            // Steps 3 and 4 need a controller; with no controller but a now-playing radio, the bar
            // becomes visible without updating its title or artwork.
            if (controller != null) {
                // 3. Update the button that reflects the playback state
                val isPlaying = FragmentNavigator.isPlaying(controller.playbackState)
                if (playerBinding != null) {
                    (playerBinding.playButton as ImageButton).setImageResource(if (isPlaying) R.drawable.ic_mini_pause else R.drawable.ic_mini_play)
                }

                // 4. Update the UI with the best available Playable
                if (currentPlayable != null) {
                    hasPlayableGroup.setVisibility(View.VISIBLE)
                    val artworkUrl = currentPlayable.artworkUrl
                    // A blank URL leaves whatever image playableIcon already shows.
                    if (artworkUrl.isNotBlank()) {
                        Picasso.get()
                            .load(artworkUrl)
                            .placeholder(R.drawable.ic_app_logo)
                            .into(playableIcon)
                    }
                    // Looks up the favorite state by mediaId each refresh, so it reflects changes
                    // made elsewhere.
                    setFavoriteIcon(this, iconLookup.isFavorite(currentPlayable.mediaId))
                    tvTitle.text = currentPlayable.title
                    tvSubtitle.text = currentPlayable.subtitle
                } else {
                    // Show the placeholder icon if no track/radio is loaded
                    Picasso.get()
                        .load(R.drawable.ic_app_logo)
                        .into(playableIcon)
                }
            }

            // 5. Hide the mini player when nothing is loaded
            root.setVisibility(if (currentPlayable != null) View.VISIBLE else View.GONE)
        }
    }

    /**
     * requireActivity throws if the fragment is not attached; the analytics manager comes from the
     * RadioApplication cast, so the application must be that type.
     */
    fun openPlayerDetail() {
        val activity = requireActivity()
        val analytics = (activity.application as RadioApplication).analyticsManager
        Logger3.instance.log("openedPlayerDetail()")
        AppHelpers.logEventForAll(null, "OPENED_PLAYER_DETAIL", analytics.destinations)

        val intent = Intent(activity, SlidingPlayerActivity::class.java)
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The created view is kept as binding, which refreshState and onViewCreated read.
        return MiniPlayerView(inflater.context).also { view -> this.binding = view }
    }

    override fun onResume() {
        super.onResume()
        refreshState()
    }

    override fun onStart() {
        super.onStart()
        // Paired with disconnect2 in onStop.
        mediaBrowserConnection.connect2()
        refreshState()

        binding?.let { miniPlayerView ->
            val isUnlocked = AppModule.appUnlockRepository.isUnlocked()
            val playerBinding = miniPlayerView.binding!!
            val ctx = (playerBinding.root as ConstraintLayout).context
            val ibIconPro = playerBinding.ibIconPro as ImageButton
            if (isUnlocked) {
                ibIconPro.setImageResource(R.drawable.ic_mini_equalizer)
                ibIconPro.setContentDescription(ctx.getString(R.string.equalizer))
                ibIconPro.setVisibility(View.VISIBLE)
            } else {
                ibIconPro.setImageResource(R.drawable.ic_mini_pro)
                ibIconPro.setContentDescription(ctx.getString(R.string.pro_version))
            }
        }

        // Two actions share one receiver; unregistered in onStop.
        BroadcastHelper.registerActions(requireActivity(), userUpdateReceiver,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.location.LOCATION_UPDATED"
        )
    }

    override fun onStop() {
        super.onStop()
        mediaBrowserConnection.disconnect2()
        BroadcastHelper.unregister(requireActivity(), userUpdateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            // INVISIBLE keeps its layout space; refreshState makes it VISIBLE once a playable is
            // found with a controller.
            hasPlayableGroup.visibility = View.INVISIBLE

            // Selected state lets marquee ellipsizing scroll, if the layout uses it.
            tvTitle.isSelected = true
            tvSubtitle.isSelected = true

            val pipeline = AlarmExecutionPipeline(requireContext())
            // The callback holds the fragment only through a WeakReference, so it does not keep
            // the fragment reachable by itself.
            val callback = PlayerCallback(WeakReference(this@MiniPlayerFragment), 12)
            // The same callback is both assigned to the pipeline and added as a subscriber.
            pipeline.ibIconFav = callback
            pipeline.addSubscriber(callback)
            // Assigned here, before onStart calls connect2 on it.
            mediaBrowserConnection = pipeline

            // Each MiniPlayerListener gets a distinct code from 0 to 3, one per button.
            root.setOnClickListener(MiniPlayerClickListener(this@MiniPlayerFragment, 0))
            ibIconMore.setOnClickListener(MiniPlayerClickListener(this@MiniPlayerFragment, 1))
            ibIconPlay.setOnClickListener(MiniPlayerClickListener(this@MiniPlayerFragment, 2))
            // Unlike the other buttons, it uses ClickDispatcher with code 17 and also receives the
            // MiniPlayerView.
            ibIconFav.setOnClickListener(ClickDispatcher(17, this@MiniPlayerFragment, this@with))
            ibIconPro.setOnClickListener(MiniPlayerClickListener(this@MiniPlayerFragment, 3))
        }
    }

    companion object {
        /**
         * Kept in the companion so it can be called with any MiniPlayerView; it does nothing when
         * that view's inner binding is null.
         */
        fun setFavoriteIcon(target: MiniPlayerView, isFavorite: Boolean) {
            target.binding?.let { playerViewBinding ->
                (playerViewBinding.favButton as ImageButton).setImageResource(if (isFavorite) R.drawable.ic_mini_fav_on else R.drawable.ic_mini_fav_off)
            }
        }
    }
}
