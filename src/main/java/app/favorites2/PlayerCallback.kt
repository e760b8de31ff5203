/*
 * Passes media-session events to one screen, chosen by caseIndex, with target holding that screen.
 * For cases 0 to 12, target is a WeakReference, and each handler does nothing once the referent
 * has been collected. Any other caseIndex casts target straight to SlidingPlayerActivity. Metadata
 * events store the playable media id on the screen, and playback-state events store whether it is
 * playing. List screens then pass both values to their adapter's updateSelectedPosition, so the
 * row that is shown reflects the latest of the two events. onDisconnected acts only for case 5.
 * onConnected stops the alarm service for case 5 and otherwise treats target as a mini player
 * reference, except for case 7.
 */
package app.favorites2

import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.callbacks.ObserverAdapter
import app.hometabs.HomeTabItemFragment
import android.support.v4.media.session.MediaControllerCompat
import app.json.FragmentNavigator
import app.list.ListFragment
import app.miniplayer.FragmentAction
import app.player.PlayerFragment
import app.view.support.AppUtils
import com.garlano.ituner.application.activities.AlarmActivity
import com.garlano.ituner.media.service2.AlarmService
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.player.SlidingPlayerActivity
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment
import com.tordato.countryradios.screens.preferences.PreferencesFragment
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import com.tordato.countryradios.screens.search.SearchFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment
import media.router.MediaSessionCallback
import media.router.SdkCallback
import java.lang.ref.WeakReference

/**
 * target and caseIndex must match: every handler casts target by caseIndex without a check, so a
 * target of another type fails with ClassCastException at the cast or at the first member access.
 */
class PlayerCallback(
    val target: Any,
    val caseIndex: Int
) : MediaSessionCallback, SdkCallback {
    private fun reset() {

    }

    private fun applyMetadata(metadata: MediaMetadataCompat) {

    }

    private fun applyPlaybackState(playbackState: PlaybackStateCompat) {

    }

    /**
     * metadata may be null. It goes unchanged to AppUtils.toPlayableMediaId, and the result is
     * stored as is in currentMediaId.
     */
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        when (caseIndex) {
            0 -> {
                // This screen calls no adapter here. It sets currentMediaId first and then reposts
                // its list state through the static postListState, which receives the fragment
                // with the new id already in place.
                val fragment = (target as WeakReference<FavoritesRecentsFragment>).get()
                if (fragment != null) {
                    fragment.currentMediaId = AppUtils.toPlayableMediaId(metadata)
                    FavoritesRecentsFragment.postListState(fragment)
                }
            }
            1 -> {
                val fragment = (target as WeakReference<PlayerFragment>).get()
                if (fragment != null) {
                    val mediaId = AppUtils.toPlayableMediaId(metadata)
                    fragment.currentMediaId = mediaId
                    // With a null adapter only currentMediaId changes. The stored id is still used
                    // later, because the playback-state handler passes fragment.currentMediaId to
                    // updateSelectedPosition.
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(fragment.isPlaying, mediaId)
                    }
                }
            }
            2 -> {
                val fragment = (target as WeakReference<NearMeFragment>).get()
                if (fragment != null) {
                    val mediaId = AppUtils.toPlayableMediaId(metadata)
                    fragment.currentMediaId = mediaId
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(fragment.isPlaying, mediaId)
                    }
                }
            }
            3 -> {
                val fragment = (target as WeakReference<ListFragment>).get()
                if (fragment != null) {
                    val mediaId = AppUtils.toPlayableMediaId(metadata)
                    fragment.currentMediaId = mediaId
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(fragment.isPlaying, mediaId)
                    }
                }
            }
            4 -> {
                val fragment = (target as WeakReference<HomeTabItemFragment>).get()
                if (fragment != null) {
                    val mediaId = AppUtils.toPlayableMediaId(metadata)
                    fragment.currentMediaId = mediaId
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(fragment.isPlaying, mediaId)
                    }
                }
            }
            // The alarm screen ignores the metadata argument and only calls refreshContent. Its
            // playback-state branch does the same.
            5 -> {
                val fragment = (target as WeakReference<AlarmActivity>).get()
                if (fragment != null) {
                    fragment.refreshContent()
                }
            }
            6 -> {
                val fragment = (target as WeakReference<PodcastDetailFragment>).get()
                if (fragment != null) {
                    val mediaId = AppUtils.toPlayableMediaId(metadata)
                    fragment.currentMediaId = mediaId
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(fragment.isPlaying, mediaId)
                    }
                }
            }
            // Case 7 does nothing for metadata or playback changes. Its target is read only in the
            // connection callbacks, where it is cast to a PreferencesFragment reference.
            7 -> {
            }
            8 -> {
                val fragment = (target as WeakReference<RegionDetailFragment>).get()
                if (fragment != null) {
                    val mediaId = AppUtils.toPlayableMediaId(metadata)
                    fragment.currentMediaId = mediaId
                    val adapter = fragment.radioAdapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(fragment.isPlaying, mediaId)
                    }
                }
            }
            // Like case 0, the search screen stores the id and then publishes through a static
            // method rather than calling an adapter.
            9 -> {
                val fragment = (target as WeakReference<SearchFragment>).get()
                if (fragment != null) {
                    fragment.currentMediaId = AppUtils.toPlayableMediaId(metadata)
                    SearchFragment.publishListSettings(fragment)
                }
            }
            10 -> {
                val fragment = (target as WeakReference<WorldPlayablesFragment>).get()
                if (fragment != null) {
                    val mediaId = AppUtils.toPlayableMediaId(metadata)
                    fragment.currentMediaId = mediaId
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(fragment.isPlaying, mediaId)
                    }
                }
            }
            11 -> {
                val fragment = (target as WeakReference<WorldPlayablesFilterListFragment>).get()
                if (fragment != null) {
                    val mediaId = AppUtils.toPlayableMediaId(metadata)
                    fragment.currentMediaId = mediaId
                    val adapter = fragment.listAdapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(fragment.isPlaying, mediaId)
                    }
                }
            }
            // The mini player ignores the argument and rebuilds its state through refreshState.
            // Its playback-state branch does the same.
            12 -> {
                val fragment = (target as WeakReference<MiniPlayerFragment>).get()
                if (fragment != null) {
                    fragment.refreshState()
                }
            }
            else -> {
                // Cases outside 0 to 12 hold the activity directly rather than through a
                // WeakReference, so the activity stays reachable for as long as this callback is.
                val activity = target as SlidingPlayerActivity
                activity.refreshPlaybackViews()
                activity.refreshMetadataViews()
                activity.refreshControls()
            }
        }
    }

    /**
     * playbackState may be null. Every branch except case 0 passes it to
     * FragmentNavigator.isPlaying as received.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
        when (caseIndex) {
            0 -> {
                val fragment = (target as WeakReference<FavoritesRecentsFragment>).get()
                if (fragment != null) {
                    // If the connection has no controller, the event is dropped entirely, so
                    // isPlaying and the list state keep their old values.
                    val connection = fragment.mediaBrowserConnection
                    // Reads the state from the connected controller, not from the callback argument
                    val controller = connection.mediaController as MediaControllerCompat?
                    if (controller != null) {
                        fragment.isPlaying = FragmentNavigator.isPlaying(controller.playbackState)
                        FavoritesRecentsFragment.postListState(fragment)
                    }
                }
            }
            1 -> {
                val fragment = (target as WeakReference<PlayerFragment>).get()
                if (fragment != null) {
                    // Example: after metadata has stored id A, a paused state sets playing to
                    // false and calls updateSelectedPosition(false, A). A later metadata event for
                    // B then calls updateSelectedPosition(false, B) using this stored flag.
                    val playing = FragmentNavigator.isPlaying(playbackState)
                    fragment.isPlaying = playing
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(playing, fragment.currentMediaId)
                    }
                }
            }
            2 -> {
                val fragment = (target as WeakReference<NearMeFragment>).get()
                if (fragment != null) {
                    val playing = FragmentNavigator.isPlaying(playbackState)
                    fragment.isPlaying = playing
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(playing, fragment.currentMediaId)
                    }
                }
            }
            3 -> {
                val fragment = (target as WeakReference<ListFragment>).get()
                if (fragment != null) {
                    val playing = FragmentNavigator.isPlaying(playbackState)
                    fragment.isPlaying = playing
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(playing, fragment.currentMediaId)
                    }
                }
            }
            4 -> {
                val fragment = (target as WeakReference<HomeTabItemFragment>).get()
                if (fragment != null) {
                    val playing = FragmentNavigator.isPlaying(playbackState)
                    fragment.isPlaying = playing
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(playing, fragment.currentMediaId)
                    }
                }
            }
            5 -> {
                val fragment = (target as WeakReference<AlarmActivity>).get()
                if (fragment != null) {
                    fragment.refreshContent()
                }
            }
            6 -> {
                val fragment = (target as WeakReference<PodcastDetailFragment>).get()
                if (fragment != null) {
                    val playing = FragmentNavigator.isPlaying(playbackState)
                    fragment.isPlaying = playing
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(playing, fragment.currentMediaId)
                    }
                }
            }
            7 -> {
            }
            8 -> {
                val fragment = (target as WeakReference<RegionDetailFragment>).get()
                if (fragment != null) {
                    val playing = FragmentNavigator.isPlaying(playbackState)
                    fragment.isPlaying = playing
                    val adapter = fragment.radioAdapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(playing, fragment.currentMediaId)
                    }
                }
            }
            9 -> {
                val fragment = (target as WeakReference<SearchFragment>).get()
                if (fragment != null) {
                    fragment.isPlaying = FragmentNavigator.isPlaying(playbackState)
                    SearchFragment.publishListSettings(fragment)
                }
            }
            10 -> {
                val fragment = (target as WeakReference<WorldPlayablesFragment>).get()
                if (fragment != null) {
                    val playing = FragmentNavigator.isPlaying(playbackState)
                    fragment.isPlaying = playing
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(playing, fragment.currentMediaId)
                    }
                }
            }
            11 -> {
                val fragment = (target as WeakReference<WorldPlayablesFilterListFragment>).get()
                if (fragment != null) {
                    val playing = FragmentNavigator.isPlaying(playbackState)
                    fragment.isPlaying = playing
                    val adapter = fragment.listAdapter
                    if (adapter != null) {
                        adapter.updateSelectedPosition(playing, fragment.currentMediaId)
                    }
                }
            }
            12 -> {
                val fragment = (target as WeakReference<MiniPlayerFragment>).get()
                if (fragment != null) {
                    fragment.refreshState()
                }
            }
            else -> {
                // The raw state, even if null, is stored and awaitingPlaybackState is cleared
                // before the refresh calls, so both refreshes see the new values. Metadata views
                // are not refreshed on this path.
                val activity = target as SlidingPlayerActivity
                activity.playbackState = playbackState
                activity.awaitingPlaybackState = false
                activity.refreshPlaybackViews()
                activity.refreshControls()
            }
        }
    }

    /**
     * Only case 5 acts, and only while its activity is still reachable. Cases other than 5 and 7
     * have no branch here.
     */
    override fun onDisconnected() {
        when (caseIndex) {
            5 -> {
                val fragment = (target as WeakReference<AlarmActivity>).get()
                if (fragment != null) {
                    pf.d_2.a.a("onDisconnected()")
                }
            }
            7 -> {
                val fragment = (target as WeakReference<PreferencesFragment>).get()
                if (fragment != null) {
                }
            }
        }
    }

    /**
     * The controller arrives under the parameter name config.
     */
    override fun onConnected(config: MediaControllerCompat) {
        when (caseIndex) {
            5 -> {
                val fragment = (target as WeakReference<AlarmActivity>).get()
                if (fragment != null) {
                    pf.d_2.a.a("onConnected()")
                    // The activity itself serves as the Context for the explicit AlarmService
                    // intent. The service is stopped before refreshContent runs.
                    fragment.stopService(
                        Intent(
                            fragment,
                            AlarmService::class.java
                        )
                    )
                    fragment.refreshContent()
                }
            }
            7 -> {
                val fragment = (target as WeakReference<PreferencesFragment>).get()
                if (fragment != null) {
                }
            }
            else -> {
                // Every case other than 5 and 7 reaches this branch and expects target to be a
                // weak reference to a MiniPlayerFragment.
                val fragment = (target as WeakReference<MiniPlayerFragment>).get()
                if (fragment != null) {
                    // If the controller's current metadata already yields a playable id, the mini
                    // player refreshes at once. Otherwise an observer is bound to the fragment's
                    // view lifecycle owner, which requires the view to exist now; LiveData removes
                    // that observer when the view is destroyed.
                    if (AppUtils.toPlayableMediaId(config.metadata) != null) {
                        fragment.refreshState()
                    } else {
                        fragment.nowPlayingLiveData
                            .observe(fragment.getViewLifecycleOwner(), ObserverAdapter(26, FragmentAction(fragment, 5)))
                    }
                }
            }
        }
    }
}
