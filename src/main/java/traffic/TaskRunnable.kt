package traffic

import monitor.TrafficStatsMonitor

/** Runs [target]'s work on a thread, by [kind]: 28 the traffic monitor's readings. */
class TaskRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as TrafficStatsMonitor).monitor()
        }
    }
}
