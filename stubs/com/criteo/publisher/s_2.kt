// Compile-time stand-in for an internal of the Criteo publisher SDK (not served here): the
// provider's service factory that app.ads.mraid.AdWebViewClient hands to it (kind 12). The app
// never constructs AdWebViewClient.
package com.criteo.publisher

class s_2(provider: w_2, kind: Int) {
    init {
        throw UnsupportedOperationException("Criteo internal: not reachable from the app")
    }
}
