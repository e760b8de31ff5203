/*
 * Kind 0 treats its argument as a deeplink action and opens search, opens a podcast or starts
 * playback; kinds 1 and 2 select the favorites and podcast bottom tabs, and any other kind selects
 * search. A null action matches no branch and does nothing.
 */
package app.deeplink

import app.analytics2.Search as FirstSessionClick
import android.os.Bundle
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import com.google.common.util.concurrent.c_2
import app.analytics.events.AppHelpers
import logging.Logger3
import app.media2.Playable
import app.session.ToPodcastDetailAction
import android.support.v4.media.session.MediaControllerCompat
import util.LayoutUtils

/** Handles main screen actions (kind 0) and selects a bottom navigation item (other kinds). */
internal class NavigationItemHandler(
    private val activity: MainActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val it = o as DeeplinkAction?
                with(activity) {
                    when {
                        // The action is matched by equality against BitStream. Search opens
                        // whatever the stored version is, but the first-session logging runs only
                        // while that version is 1 or lower.
                        it == BitStream -> {
                            val e = c_2.j().getUsagePreferences()
                            if (e.getStoredVersion() <= 1) {
                                // The FIRST_CLICK_SEARCH event is logged only while the preference
                                // is disabled, and resetPreferences runs before it.
                                if (!e.isPrefEnabled) {
                                    e.resetPreferences()
                                    Logger3.instance.log("firstSessionFirstClickSearch()")
                                    AppHelpers.logEvent(null, "FIRST_CLICK_SEARCH", analytics.client)
                                }
                                analytics.logFirstSessionClick(FirstSessionClick)
                            }
                            LayoutUtils.findNavController(this).navigate(R.id.destination_search, Bundle(), null)
                        }
                        it is ClickedItem -> {
                            val item = it.getItem()
                            // Podcast is tested before Playable, so an item that is both opens its
                            // detail page rather than playing.
                            if (item is Podcast) {
                                LayoutUtils.findNavController(this).navigate(ToPodcastDetailAction(item))
                            } else if (item is Playable) {
                                val controller = connection.configStore as MediaControllerCompat?
                                if (controller != null) {
                                    val controls = controller.transportControls
                                    val bundle = Bundle(1)
                                    // The click source travels with the play request under the
                                    // tordato.STATISTICS key, and it may be null.
                                    bundle.putString("tordato.STATISTICS", it.getStatisticsOpenSource())
                                    controls.playFromMediaId(item.getMediaID(), bundle)
                                    // The interstitial follows only a play request that was sent.
                                    AppHelpers.showInterstitial(true)
                                }
                            }
                        }
                        // Tab-selection and tooltip actions need no work here.
                        it is DeeplinkSelectHomeTab -> {}
                        it is TooltipHighlightHomeTab -> {}
                    }
                }
            }
            // Each remaining kind just switches the bottom navigation tab.
            1 -> activity.binding.bottomNavigation.setSelectedItemId(R.id.m_favorites)
            2 -> activity.binding.bottomNavigation.setSelectedItemId(R.id.menu_podcast)
            else -> activity.binding.bottomNavigation.setSelectedItemId(R.id.menu_search)
        }
    }
}
