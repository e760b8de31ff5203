// Stand-in for the Criteo publisher SDK, which is not served here: a bid.
package com.criteo.publisher

/** A bid won for an ad unit; the stand-in wins none. */
class Bid {
    /** Takes the display url of this bid for [format], or null when it has none. */
    fun a(format: Any?): String? = null
}
