// Stand-in for the Criteo publisher SDK, which is not served here: the listener of a bid request.
package com.criteo.publisher

import com.criteo.publisher.model.CdbResponseSlot

/** Told of the answer to a bid request: [k] with the slot that won the bid, [m] when none did. */
interface a_2 {
    fun k(slot: CdbResponseSlot)

    fun m()
}
