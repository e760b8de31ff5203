package app.dispatch4

import android.net.TrafficStats

/**
 * Tags the network traffic of a thread while it runs a request, so the traffic statistics count
 * the SDK's own requests apart; the thread is the one running the request.
 */
class RoleHandler {

    fun tagThreadStats(thread: Thread) {
        TrafficStats.setThreadStatsTag(thread.id.toInt())
    }

    fun untagThreadStats(@Suppress("UNUSED_PARAMETER") thread: Thread) {
        TrafficStats.clearThreadStatsTag()
    }
}
