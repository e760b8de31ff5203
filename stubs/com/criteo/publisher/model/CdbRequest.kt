// Stand-in for the Criteo publisher SDK, which is not served here: a bid request.
package com.criteo.publisher.model

/** A request for bids: its id [a] and the id [e] of the profile it was made for. */
class CdbRequest(@JvmField val a: String, @JvmField val e: Int?)
