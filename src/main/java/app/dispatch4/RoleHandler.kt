package app.dispatch4

import android.net.TrafficStats

/**
 * Tags the network traffic of a thread while it runs a request, so the traffic statistics count
 * the SDK's own requests apart; the thread is the one running the request.
 */
class RoleHandler() {

    /** Made as the sleep-timer preference's listener (kind 24), it holds the settings screen and the preference. */
    var kind: Int = 0
    var target: Any? = null
    var extra: Any? = null

    constructor(kind: Int, target: Any?, extra: Any?) : this() {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    fun tagThreadStats(thread: Thread) {
        TrafficStats.setThreadStatsTag(thread.id.toInt())
    }

    fun untagThreadStats(@Suppress("UNUSED_PARAMETER") thread: Thread) {
        TrafficStats.clearThreadStatsTag()
    }
}
