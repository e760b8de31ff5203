package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ads3.RadioApplication
import app.analytics2.AnalyticsTracker
import app.analytics2.RegionList
import app.deeplink.DeeplinkViewModel
import app.prefs.AppPrefs
import app.search2.SearchResultsFragment
import app.search2.SearchViewModel
import app.ui.tabs.HomeFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import events.ScreenOpenedEvent

// What the shared click listener reaches on its screens, under the names it uses.

/** The main screen's view model that the screens share (the activity's). */
private val Fragment.mainScreenViewModel: DeeplinkViewModel
    get() = ViewModelProvider(requireActivity())[DeeplinkViewModel::class.java]

internal val HomeFragment.countriesViewModel: DeeplinkViewModel get() = mainScreenViewModel

internal val WorldPlayablesFragment.viewModel: DeeplinkViewModel get() = mainScreenViewModel

internal fun SearchResultsFragment.getViewModel(): SearchViewModel = viewModel

/** The usage counters, whose count is the number of sessions. */
internal fun RadioApplication.getSessionCounter(): AppPrefs = appUsageTracker

internal fun AppPrefs.getCount(): Int = getSessionCount()

/** The analytics tracker, which takes the first session's screen events. */
internal fun RadioApplication.getEventBus(): AnalyticsTracker = analyticsManager

/** A region opened from the regions list in the first session: its first-session click. */
@Suppress("UNUSED_PARAMETER")
internal fun AnalyticsTracker.post(event: ScreenOpenedEvent) = logFirstSessionClick(RegionList)
