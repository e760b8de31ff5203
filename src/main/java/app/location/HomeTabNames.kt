package app.location

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.AppHelpers
import app.analytics2.AnalyticsTracker
import app.analytics2.PlaySource
import app.deeplink.DeeplinkViewModel
import app.hometabs.HomeTabItemFragment
import app.hometabs.PlayablesAdapter
import tracking.ConsentMonitor

// What ListenerAdapter's home-tab branch (onHomeItemSelected, onHomeItemLaunched) reads of the
// tab's fragment and of the analytics, under the names it uses.

/** The tab's grid adapter; [f] gives the items it shows. */
internal val HomeTabItemFragment.d: PlayablesAdapter? get() = adapter

/** The items the grid shows, in order (its ad rows left out). */
internal fun PlayablesAdapter.f(): ArrayList<Any?> = ArrayList(contentItems)

/** The tab's type ("COUNTRY_TOP", "NEAR_ME", ...). */
internal val HomeTabItemFragment.b: String get() = tabType.orEmpty()

/** The main screen's view model, which the tab shares with its activity. */
internal val HomeTabItemFragment.g: Lazy<DeeplinkViewModel>
    get() = lazy { ViewModelProvider(requireActivity())[DeeplinkViewModel::class.java] }

/** The app's analytics tracker. */
internal val HomeTabItemFragment.h: Lazy<AnalyticsTracker> get() = lazy { analyticsTracker }

/** The tracker's destinations. */
internal val AnalyticsTracker.a: List<ConsentMonitor> get() = destinations

/** Logs a first-session click from [source]. */
internal fun AnalyticsTracker.b(source: PlaySource) = logFirstSessionClick(source)

/** Logs [name], with the optional [params], to each of [destinations]. */
internal fun AppHelpers.Companion.n(params: Bundle?, name: String, destinations: List<ConsentMonitor>) =
    AppHelpers.logEvent(params, name, destinations)
