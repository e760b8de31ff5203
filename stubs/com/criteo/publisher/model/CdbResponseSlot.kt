// Stand-in for the Criteo publisher SDK, which is not served here: a bid response slot.
package com.criteo.publisher.model

/**
 * One slot of a bid response: its id [b], size [f] x [g], display url [h], native assets [i],
 * whether it is rewarded ([l_2]) and whether it is native ([o]).
 */
class CdbResponseSlot(
    @JvmField val b: String?,
    @JvmField val f: Int,
    @JvmField val g: Int,
    @JvmField val h: String?,
    @JvmField val i: Any?,
    @JvmField val l_2: Boolean,
) {
    @JvmField
    val o: Lazy<Boolean> = lazy { i != null }
}
