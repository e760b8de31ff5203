// Compile-time stand-in for the reporter that app/ads2/DeferredAdAction.kt kind 2 (a remote-config
// fetch callback the app never constructs) sends the fetched config to.
package reporting

import android.os.Bundle

object ValueReporter {
    fun report(bundle: Bundle?, name: String, data: Any?) {
        throw UnsupportedOperationException("not reachable from the app")
    }
}
