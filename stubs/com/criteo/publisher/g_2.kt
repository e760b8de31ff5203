// Stand-in for the Criteo publisher SDK, which is not served here: an ad view's load state.
package com.criteo.publisher

/** The load state [b] of an ad view and the display url [a] it shows. */
open class g_2 {
    var state = 0
        private set

    var displayUrl: String? = null
        private set

    /** Keeps the display url to show. */
    open fun a(displayUrl: String?) {
        this.displayUrl = displayUrl
    }

    /** Keeps the load state. */
    open fun b(state: Int) {
        this.state = state
    }
}
