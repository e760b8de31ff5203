// Compile-time stand-ins for what app/ads2/DeferredAdAction.kt kind 2 (a remote-config fetch
// callback that the app never constructs; its classes are not in the sources) reads: the fetched
// remote config parameters of the application. Nothing here runs.
package app.ads2

import app.ads3.RadioApplication

class FetchedRemoteConfigParams {
    val data: Any?
        get() = throw UnsupportedOperationException("not reachable from the app")
}

fun RadioApplication.fetchedRemoteConfigParams(): FetchedRemoteConfigParams =
    throw UnsupportedOperationException("not reachable from the app")
