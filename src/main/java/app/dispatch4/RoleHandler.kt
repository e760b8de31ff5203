package app.dispatch4

import android.net.TrafficStats

/**
 * Tags the network traffic of a thread while it runs a request, so the traffic statistics count
 * the SDK's own requests apart; the thread is the one running the request. As a preference's
 * listener ([type] 24), it holds the settings fragment ([primary]) and the preference ([secondary]).
 */
class RoleHandler(val type: Int = 0, val primary: Any? = null, val secondary: Any? = null) {

    fun tagThreadStats(thread: Thread) {
        TrafficStats.setThreadStatsTag(thread.id.toInt())
    }

    fun untagThreadStats(@Suppress("UNUSED_PARAMETER") thread: Thread) {
        TrafficStats.clearThreadStatsTag()
    }
}
