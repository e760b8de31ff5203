/*
 * Handles taps on the mini player, with the behaviour chosen by the type given at construction.
 * Types 0 and 1 open the player detail, and type 2 toggles playback through the fragment's media
 * controller. Any other value opens the equalizer preset dialog or, when the app is not unlocked,
 * the upgrade dialog. For type 2 the resulting playing state is passed to
 * AppHelpers.showInterstitial once the toggle finishes.
 */
package app.miniplayer

import app.analytics.events.AppHelpers
import android.media.audiofx.Equalizer
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ArrayAdapter
import callbacks.DialogClickDispatcher
import com.airbnb.lottie.LottieAnimationView
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment
import app.screens.menu.getStringPreference
import di.AppModule
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.preference.DismissClickListener
import app.media2.Radio
import app.clicks.ProUpgradeFragment
import com.tordato.countryradios.R

class MiniPlayerClickListener(@JvmField val miniPlayerFragment: MiniPlayerFragment,
                              @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Set only in the type 2 branch: true when a play request was sent, false when playback
        // was paused or nothing could be played.
        val isPlaying: Boolean
        when (type) {
            0 -> {
                miniPlayerFragment.openPlayerDetail()
            }

            1 -> {
                miniPlayerFragment.openPlayerDetail()
            }

            // Toggles between play and pause
            2 -> {
                val mediaController = miniPlayerFragment.controller
                isPlaying = if (mediaController != null) {
                    val playbackState = mediaController.getPlaybackState()
                    // A null playback state counts as not playing, so the tap takes the play path.
                    if (playbackState != null && playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                        val controls = mediaController.getTransportControls()
                        controls.pause()
                        false
                    } else {
                        // The mini player's views switch to their playing look before the
                        // controller is checked further, so they change even when nothing ends up
                        // playing.
                        val miniPlayerView = miniPlayerFragment.binding
                        if (miniPlayerView != null) {
                            miniPlayerView.hidePlayable()
                        }

                        val miniPlayerView1 = miniPlayerFragment.binding
                        if (miniPlayerView1 != null) {
                            val info = miniPlayerView1.binding
                            if (info != null) {
                                val configStore = info.configStore as LottieAnimationView
                                configStore.playAnimation()
                                val lock = info.lock as LottieAnimationView
                                lock.cancelAnimation()
                                lock.setProgress(0.0f)
                                // The lock animation is stopped, moved to frame 0 and given the
                                // play/pause asset, so it starts from the beginning the next time
                                // it runs.
                                lock.setAnimation(R.raw.anim_play_pause)
                            }
                        }

                        // With metadata loaded, the current item resumes; otherwise the station in
                        // nowPlayingLiveData is started by its media ID with a statistics extra
                        // naming the mini player.
                        if (mediaController.getMetadata() != null) {
                            val controls = mediaController.getTransportControls()
                            controls.play()
                            true
                        } else {
                            val mediaData = miniPlayerFragment.nowPlayingLiveData.value as Radio?
                            if (mediaData != null) {
                                val options = bundleOf("tordato.STATISTICS" to "MINI_PLAYER")
                                val controls = mediaController.getTransportControls()
                                controls.playFromMediaId(mediaData.mediaID, options)
                                true
                            } else {
                                false
                            }
                        }
                    }
                } else {
                    // Without a controller nothing is played, and showInterstitial still receives
                    // false.
                    false
                }

                AppHelpers.showInterstitial(isPlaying)
            }

            // Equalizer presets when unlocked, otherwise the upgrade dialog
            else -> {
                val localNetworkInControlOfDeviceAllowed = AppModule.appUnlockRepository
                if (localNetworkInControlOfDeviceAllowed.isUnlocked()) {
                    val activity = miniPlayerFragment.requireActivity()
                    val dialog = AlertDialog.Builder(activity)

                    val title = activity.getString(R.string.equalizer)
                    dialog.setTitle(title)

                    val items = ArrayAdapter<String>(activity, android.R.layout.select_dialog_singlechoice)
                    items.add(activity.getString(R.string.equalizer_off))

                    // The Equalizer is created only to read its preset names, then disabled and
                    // released before the dialog is shown.
                    val equalizer = Equalizer(0, 1)
                    val numberPresets = equalizer.numberOfPresets
                    var i: Short = 0
                    while (i < numberPresets) {
                        items.add(equalizer.getPresetName(i))
                        i++
                    }

                    equalizer.setEnabled(false)
                    equalizer.release()

                    val okListener = DismissClickListener()
                    dialog.setPositiveButton(android.R.string.ok, okListener)

                    val applicationContext = activity.applicationContext
                    // The stored preset index defaults to -1, meaning off; adding one turns it
                    // into a dialog row, where row 0 is the off item, so -1 selects row 0 and a
                    // saved 2 selects row 3. A missing value fails at the !! and a non-numeric one
                    // at toShort.
                    val savedEq = applicationContext.getStringPreference(R.string.pref_key_equalizer, "-1")
                    val activeEq = savedEq!!.toShort() + 1

                    // Choices in the list go to DialogClickDispatcher, which receives both the
                    // application context and the activity.
                    val itemListener = DialogClickDispatcher(2,
                        applicationContext,
                        activity)
                    dialog.setSingleChoiceItems(items, activeEq, itemListener)
                    dialog.create().show()
                } else {
                    val activity = miniPlayerFragment.requireActivity()
                    val dialog = ProUpgradeFragment()
                    dialog.show(activity.supportFragmentManager, null)
                }
            }
        }
    }
}
