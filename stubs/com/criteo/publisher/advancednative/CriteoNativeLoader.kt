// Stand-in for the Criteo publisher SDK, which is not served here: the native ad loader.
package com.criteo.publisher.advancednative

/** Loads Criteo native ads; the stand-in receives no assets. */
class CriteoNativeLoader {
    /** Handles the native [assets] of a bid, or null when there was none. */
    fun handleNativeAssets(assets: Any?) {
    }
}
