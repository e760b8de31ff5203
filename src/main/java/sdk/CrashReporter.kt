package sdk

import app.diag.Logger2

/** Reports the network-diagnostics SDK's failures; here they go to its log. */
class CrashReporter {
    companion object {
        @JvmStatic
        fun report(message: String) {
            Logger2.error("CrashReporter", message)
        }
    }
}
