/*
 * Dispatches observer values for HomeFragment. Mode 0 turns tab load states into view visibility
 * and a tab selection, and mode 1 stores deeplink requests and applies them. A successful load
 * replaces the adapter's list before any tab is chosen, because every index lookup reads that
 * list. If a region deeplink is pending it wins; otherwise the saved home tab or the first content
 * tab is shown, and any pending highlight is retried.
 */
package app.ui.tabs

import android.view.View
import android.widget.TextView
import deeplink.ClearSelection
import app.deeplink.DeeplinkAction
import app.deeplink.DeeplinkSelectHomeTab
import deeplink.NoDeeplink
import app.deeplink.TooltipHighlightHomeTab
import app.model.HomeTabInfo
import reporting.ErrorReporter
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState
import app.state.SearchSuccess
import app.screens.menu.getStringPreference
import com.tordato.countryradios.R

class TabsDataHandler(val fragment: HomeFragment, val mode: Int) : (Any?) -> Unit {

    // Mode 0 handles the tabs loading state, any other mode handles deeplink events
    override fun invoke(value: Any?) {
        val fragment = this.fragment
        when (mode) {
            0 -> {
                val state = value as LoadState?
                if (state == LoadingState) {
                    // Content stays INVISIBLE while loading, so it keeps its layout.
                    fragment.binding.errorText.visibility = View.GONE
                    fragment.binding.emptyContainer.visibility = View.VISIBLE
                    fragment.binding.progressBar.visibility = View.VISIBLE
                    fragment.binding.contentView.visibility = View.INVISIBLE
                } else if (state is SearchSuccess) {
                    // The adapter may be null after TabsResetAction mode 0 runs; the data is then
                    // dropped, and every lookup below is guarded by the same check.
                    val tabsAdapter = fragment.tabsAdapter
                    if (tabsAdapter != null) {
                        tabsAdapter.tabs = state.data as List<HomeTabInfo>
                        tabsAdapter.notifyDataSetChanged()
                    }
                    if (fragment.pendingRegion == null) {
                        val tabsAdapter2 = fragment.tabsAdapter
                        if (tabsAdapter2 != null) {
                            // A saved tab type takes priority. If it is no longer in the list, the
                            // lookup returns -1 and the range check below falls back to 0.
                            val stringPreference = fragment.requireActivity().application.getStringPreference(R.string.pref_key_home_tab, null)
                            var i: Int
                            if (stringPreference != null) {
                                i = tabsAdapter2.indexOfTabType(stringPreference)
                            } else {
                                val tabs = tabsAdapter2.tabs
                                i = -1
                                if (tabs != null) {
                                    var position = 0
                                    for (tab in tabs) {
                                        // Without a saved choice, the first tab that is neither
                                        // FAVORITES nor RECENTS is chosen. For [FAVORITES,
                                        // RECENTS, COUNTRY_TOP] that gives 1 at the end of the
                                        // loop… more precisely, position 2.
                                        if (tab.type != "FAVORITES" && tab.type != "RECENTS") {
                                            i = position
                                            break
                                        }
                                        position++
                                    }
                                }
                            }
                            // Covers -1 from a failed lookup, a list made only of FAVORITES and
                            // RECENTS, and an empty list, so the pager never receives a negative
                            // index.
                            if (i < 0 || i >= tabsAdapter2.itemCount) {
                                i = 0
                            }
                            if (fragment.binding.pager.currentItem != i) {
                                // Passing false jumps to the tab without the page-scroll
                                // animation.
                                fragment.binding.pager.setCurrentItem(i, false)
                            }
                        }
                        HomeFragment.showPendingHighlight(fragment)
                    } else {
                        // A pending region overrides both the saved tab and the pending highlight
                        // on this load.
                        HomeFragment.selectPendingTab(fragment)
                    }
                    fragment.binding.errorText.visibility = View.GONE
                    fragment.binding.emptyContainer.visibility = View.GONE
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.binding.contentView.visibility = View.VISIBLE
                } else if (state is ErrorState) {
                    // The empty container stays visible and now shows the generic error instead of
                    // the spinner. The cause is then wrapped and sent to ErrorReporter.
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.binding.emptyContainer.visibility = View.VISIBLE
                    val binding = fragment.binding
                    val errorMessage = fragment.getString(R.string.error_generic)
                    val errorText: TextView = binding.errorText
                    errorText.text = errorMessage
                    errorText.visibility = View.VISIBLE
                    val runtimeException = RuntimeException("Unexpected error loading tabs (Nationals)", state.error)
                    ErrorReporter.getInstance().recordException(runtimeException)
                }
            }
            else -> {
                val event = value as DeeplinkAction?
                if (event != NoDeeplink && event !is ClearSelection) {
                    if (event is DeeplinkSelectHomeTab) {
                        // The request is stored before it is applied, so if the tabs are not
                        // loaded yet, the next successful load applies it.
                        fragment.pendingRegion = event
                        HomeFragment.selectPendingTab(fragment)
                    } else if (event is TooltipHighlightHomeTab) {
                        fragment.pendingFavorite = event
                        HomeFragment.showPendingHighlight(fragment)
                    }
                }
            }
        }
    }
}
