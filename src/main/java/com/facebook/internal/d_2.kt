package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.deeplink.AfterPlayCheck
import app.list.ListFragment
import app.player.PlayerFragment
import com.garlano.ituner.media.service2.MediaService2
import app.screens.menu.getBooleanPreference
import com.tordato.countryradios.R
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment
import com.tordato.countryradios.screens.podcasts.PodcastsFragment
import com.tordato.countryradios.screens.preferences.PreferencesFragment
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import com.tordato.countryradios.screens.search.SearchFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment
import kotlinx.coroutines.launch
import settings.SettingsUtils
import radiolist.isThereAGridLayout

/**
 * The app-event receiver of one screen; [type] tells which screen [owner] is. Each screen
 * registers it between onStart and onStop for the events it names:
 * - USER_SELECTED_UPDATE (a favourite added or removed) redraws the screen's list, so that its
 *   favourite marks follow.
 * - LIST_PRESENTATION_TYPE_CHANGED rereads grid or list mode and redraws the list in it.
 * - LOCATION_UPDATED asks the near-me list for stations at the new location, and refreshes the
 *   mini player.
 * - PREF_EQUALIZER_PRESET_CHANGED (media service) applies the stored preset to the equalizer.
 * - PLAYABLE_START_SUCCESS (main screen) runs the after-play check: the rater, else the location
 *   permission prompt.
 */
class d_2(val owner: Any, val type: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val presentation = action == "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
        val grid = context.getBooleanPreference(R.string.pref_key_grid_listing, true)
        when (type) {
            1 -> {
                val fragment = owner as SearchResultsFullFragment
                if (presentation) {
                    SearchResultsFullFragment.observeViewModel(fragment, fragment.isGridLayout)
                } else {
                    fragment.listController?.notifyDataSetChanged()
                }
            }
            7 -> FavoritesRecentsFragment.postListState(owner as FavoritesRecentsFragment)
            8 -> (owner as PlayerFragment).adapter?.run {
                if (presentation) gridMode = grid
                notifyDataSetChanged()
            }
            9 -> {
                val fragment = owner as NearMeFragment
                if (action == "com.garlano.mytuner.location.LOCATION_UPDATED") {
                    if (fragment.hasCoarseLocationPermission()) fragment.requestLocation()
                } else {
                    fragment.adapter?.run {
                        if (presentation) gridMode = grid
                        notifyDataSetChanged()
                    }
                }
            }
            10 -> (owner as ListFragment).adapter?.run {
                if (presentation) gridMode = grid
                notifyDataSetChanged()
            }
            12 -> {
                val activity = owner as MainActivity
                activity.lifecycleScope.launch { AfterPlayCheck(activity).run() }
            }
            19 -> (owner as PodcastDetailFragment).adapter?.notifyDataSetChanged()
            20 -> (owner as PodcastsFragment).adapter?.run {
                if (presentation) gridMode = grid
                notifyDataSetChanged()
            }
            21 -> (owner as PreferencesFragment).populateRadioLists()
            22 -> (owner as RegionDetailFragment).adapter?.run {
                if (presentation) isThereAGridLayout = grid
                notifyDataSetChanged()
            }
            24 -> (owner as MediaService2).equalizer
                ?.usePreset(SettingsUtils.getStringSetting(context, R.string.pref_key_equalizer, "-1").toShort())
            25 -> SearchFragment.publishListSettings(owner as SearchFragment)
            26 -> (owner as WorldPlayablesFragment).adapter?.run {
                if (presentation) gridMode = grid
                notifyDataSetChanged()
            }
            27 -> (owner as WorldPlayablesFilterListFragment).adapter?.run {
                if (presentation) isGrid = grid
                notifyDataSetChanged()
            }
            29 -> (owner as MiniPlayerFragment).refreshState()
        }
    }
}
