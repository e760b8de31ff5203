package worldfilter

import app.analytics2.AnalyticsTracker
import com.google.common.util.concurrent.c_2
import mediabrowser.MediaBrowserConnector

/** What the filter list screen takes on first use: the statistics tracker and its network watch. */
object FilterListInitializers {

    @JvmField
    val STATS: () -> AnalyticsTracker = { c_2.j().analyticsManager }

    @JvmField
    val MEDIA_BROWSER_CONNECTOR: () -> MediaBrowserConnector = { MediaBrowserConnector(c_2.j()) }
}
