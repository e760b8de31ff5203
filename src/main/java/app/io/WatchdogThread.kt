package app.io

import app.data.DataConverter

/** Fires due [WatchedTimeout]s until the queue stays empty for an idle period. */
class WatchdogThread(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            val node: WatchedTimeout?
            WatchedTimeout.lock.lock()
            try {
                node = DataConverter.awaitTimeout()
                if (node === WatchedTimeout.head) {
                    WatchedTimeout.head = null
                    return
                }
            } catch (e: InterruptedException) {
                continue
            } finally {
                WatchedTimeout.lock.unlock()
            }
            node?.timedOut()
        }
    }
}
