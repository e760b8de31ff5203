/*
 * Handles the player screen's buttons with one listener class whose action number picks the
 * behaviour: 0 closes the activity, 1 searches the web for the current track, 2 toggles playback,
 * 3 shares the current station or podcast, 4 flips the favourite heart rating, and any other value
 * opens the settings dialog. The search, share and rating branches read the activity's media
 * controller on each click. They end without effect when the metadata, title or id they need is
 * null.
 */
package player.ui

import android.content.Intent
import android.net.Uri
import android.support.v4.media.RatingCompat
import android.view.View
import app.analytics.events.AppHelpers
import app.content.AdPolicy
import app.content.PodcastCache
import app.media.playable.PodcastEpisodeId
import app.media2.Radio
import app.view.support.AppUtils
import androidx.core.os.bundleOf
import com.tordato.countryradios.screens.player.SlidingPlayerActivity
import com.tordato.countryradios.screens.preferences.SettingsDialogActivity
import di.AppModule
import timber.log.Timber
import app.json.FragmentNavigator
import com.tordato.countryradios.R

class PlayerActionClickListener(
    val activity: SlidingPlayerActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = this.activity

        when (this.action) {
            // close the player
            0 -> {
                activity.finish()
            }

            // open a search for what is currently playing
            1 -> {
                val controller = activity.controllerCompat
                val metadata = AppUtils.getMetadata(controller?.metadata)

                val nowPlaying = metadata?.nowPlaying
                if (nowPlaying != null) {
                    val rawMetadata = nowPlaying.rawMetadata

                    // A non-empty raw metadata text is searched on its own; only without one are
                    // artist and song combined, and both must be non-null.
                    if (rawMetadata != null && rawMetadata.length != 0) {
                        try {
                            // The encoded text fills the search_url format string. Any failure
                            // while building the URI or starting the activity, such as no app
                            // being able to view it, is only logged.
                            val searchUrl = activity.getString(R.string.search_url, Uri.encode(rawMetadata))
                            val intent = Intent("android.intent.action.VIEW")
                            intent.setData(Uri.parse(searchUrl))
                            activity.startActivity(intent)
                        } catch (th: Throwable) {
                            Timber.e(th)
                        }
                    } else {
                        val artist = nowPlaying.artist
                        if (artist != null) {
                            val title = nowPlaying.title
                            if (title != null) {
                                // Artist and title are joined with a space before encoding, so
                                // "Artist Song" becomes "Artist%20Song".
                                val searchUrl = activity.getString(R.string.search_url, Uri.encode("$artist $title"))
                                val intent = Intent("android.intent.action.VIEW")
                                intent.setData(Uri.parse(searchUrl))
                                try {
                                    activity.startActivity(intent)
                                } catch (th: Throwable) {
                                    Timber.e(th)
                                }
                            }
                        }
                    }
                }
            }

            // play / pause
            2 -> {
                val controller = activity.controllerCompat
                if (controller != null) {
                    // started records whether this click began playback; it stays true only when
                    // play or playFromMediaId is sent.
                    var started = true
                    if (FragmentNavigator.isPlaying(controller.getPlaybackState())) {
                        controller.transportControls.pause()
                        started = false
                    } else if (controller.metadata != null) {
                        controller.transportControls.play()
                    } else {
                        // Without controller metadata, the station held in nowPlayingLiveData is
                        // started by its media id instead of play(), with a MINI_PLAYER statistics
                        // extra.
                        val radio = activity.nowPlayingLiveData.value as Radio?
                        if (radio != null) {
                            val data = bundleOf(Pair("tordato.STATISTICS", "MINI_PLAYER"))
                            controller.getTransportControls().playFromMediaId(radio.getMediaID(), data)
                        } else {
                            started = false
                        }
                    }
                    // Runs for every click that has a controller, pauses included, and passes
                    // false for a pause or when nothing could be started.
                    AppHelpers.showInterstitial(started)
                }
            }

            // share what is currently playing
            3 -> {
                val controller = activity.controllerCompat
                val metadata = AppUtils.getMetadata(controller?.metadata)
                if (metadata != null) {
                    val playableId = metadata.id
                    val title: String?
                    if (playableId is PodcastEpisodeId) {
                        val podcast = PodcastCache.instance.findPodcast(playableId.podcastId)
                        title = podcast?.title
                    } else {
                        title = metadata.title
                    }

                    if (title != null) {
                        val subject = activity.getString(R.string.share_subject)
                        val storeUrl = AppModule.appStoreUrl

                        // share_text is formatted with the title, the share_subject text and the
                        // store URL, in that order; the subject also goes into the subject extra.
                        val shareText = activity.getString(R.string.share_text, title, subject, storeUrl)

                        val intent = Intent()
                        intent.action = "android.intent.action.SEND"
                        intent.putExtra("android.intent.extra.SUBJECT", subject)
                        intent.putExtra("android.intent.extra.TEXT", shareText)
                        intent.type = "text/plain"
                        // The SEND intent goes straight to startActivity rather than through a
                        // chooser.
                        activity.startActivity(intent)
                    }
                }
            }

            // toggle the heart rating
            4 -> {
                val controller = activity.controllerCompat
                // A playable id from the metadata is required; the controller is then read a
                // second time for its transport controls.
                val playableId = AppUtils.toPlayableMediaId(controller?.metadata)
                if (playableId != null) {
                    val controller2 = activity.controllerCompat
                    val transportControls = controller2?.transportControls
                    if (transportControls != null) {
                        val favorites = activity.favoriteStore

                        // Playables not among the favourites are sent a heart rating of 1.0 and get
                        // the ic_player_fav_on icon; those among them get 0.0 and ic_player_fav_off.
                        val addFavorite = !favorites.contains(playableId)
                        // A heart rating, set when the playable is not a favourite.
                        transportControls.setRating(RatingCompat.newHeartRating(addFavorite))
                        val i = if (addFavorite) R.drawable.ic_player_fav_on else R.drawable.ic_player_fav_off
                        // The icon is set at once from the expected new state, without waiting for
                        // the rating to be applied.
                        activity.binding.favoriteButton.setImageResource(i)
                    }
                }
            }

            else -> {
                activity.startActivity(
                    Intent(
                        activity,
                        SettingsDialogActivity::class.java
                    )
                )
            }
        }
    }
}
