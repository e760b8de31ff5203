/*
 * Reacts to values emitted for the search fragment, with type deciding what kind of value arrives.
 * Type 0 takes a LoadState: loading shows the progress bar, while success and error both log the
 * same used-search event and hide it. Other types take a SearchListItem. ShowMoreResults reopens
 * the search screen for one content type. SelectedListItem hides the keyboard and then either
 * opens a podcast's details or asks the media controller to play the item.
 */
package app.search2

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.events.AppHelpers
import android.support.v4.media.session.MediaControllerCompat
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState
import app.state.SearchSuccess
import app.logging.Logger3
import app.media2.Playable
import app.view.LayoutUtils
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.search.SearchFragment

class SearchStateHandler(val fragment: SearchFragment, val type: Int): Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val f = fragment
        when(type){
            0 -> {
                // A value of another type throws ClassCastException here, and states other than
                // the three handled below are ignored.
                val state = value as LoadState
                if(state is LoadingState) {
                    f.binding.progressBar.visibility = View.VISIBLE
                } else if (state is SearchSuccess) {
                    val tracker = f.analyticsTracker as app.analytics2.AnalyticsTracker
                    Logger3.instance.log("usedSearch()")
                    AppHelpers.logEvent(null, "V2_USED_SEARCH", tracker.context)
                    f.binding.progressBar.visibility = View.GONE
                    // The success data must be a SearchResultResolved, or this cast throws.
                    val result = state.data as SearchResultResolved
                    buildMap<String, Any?> {
                        put("searchTerm", result.query)
                        put("stationsCount", result.stations.size)
                        put("podcastsCount", result.podcasts.size)
                    }
                } else if (state is ErrorState) {
                    val tracker = f.analyticsTracker as app.analytics2.AnalyticsTracker
                    Logger3.instance.log("usedSearch()")
                    AppHelpers.logEvent(null, "V2_USED_SEARCH", tracker.context)
                    f.binding.progressBar.visibility = View.GONE
                }
            }
            else ->{
                val listItem = value as SearchListItem
                when (listItem) {
                    is ShowMoreResults -> {
                        val navController = f.findNavController()
                        val bundle = Bundle()
                        bundle.putInt("contentType", listItem.contentType)
                        // Navigates to the same search fragment again, passing contentType in the
                        // bundle and no navigation options.
                        navController.navigate(R.id.actionSearchFragmentSelf, bundle, null)
                    }
                    is SelectedListItem -> {
                        val root = f.binding.root
                        LayoutUtils.hideKeyboard(
                            root
                        )
                        // Podcast is checked before Playable, so an item that is both opens the
                        // detail screen.
                        when(val item = listItem.item) {
                            is Podcast -> {
                                val direction = SearchToPodcastDetailAction(item)
                                f.findNavController().navigate(direction)
                            }
                            is Playable -> {
                                val c = f.mediaBrowserConnection
                                val cActivity = c.mediaController as MediaControllerCompat?
                                if(cActivity != null) {
                                    cActivity.transportControls.playFromMediaId(
                                        item.mediaID,
                                        Bundle(1).also {
                                            // Tags the play request with its source under this
                                            // extras key.
                                            it.putString("tordato.STATISTICS", "SEARCH")
                                        }
                                    )
                                    AppHelpers.playRequested = true
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
