package connectivity

import app.diag.PlayerTask
import network.NetworkStateRepository
import threading.AppThreadFactory

/**
 * Watches the device's connection while a video test runs: a thread of [threadFactory] looks at
 * [networkStateRepository] every second and tells [callback] when the connection type changes.
 */
class ConnectionChangeMonitor(
    private val networkStateRepository: NetworkStateRepository,
    private val callback: PlayerTask,
    private val threadFactory: AppThreadFactory,
) {
    private var thread: Thread? = null

    fun start() {
        val watcher = threadFactory.newThread {
            var type = networkStateRepository.connectionType()
            try {
                while (!Thread.currentThread().isInterrupted) {
                    Thread.sleep(1000L)
                    val now = networkStateRepository.connectionType()
                    if (now != type) {
                        callback.onConnectionChanged(type, now)
                        type = now
                    }
                }
            } catch (e: InterruptedException) {
                // stopped
            }
        }
        watcher.name = "CONNECTION-MONITOR-THREAD"
        thread = watcher
        watcher.start()
    }

    fun stop() {
        thread?.interrupt()
        thread = null
    }
}
