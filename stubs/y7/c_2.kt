// Stand-in for the Criteo publisher SDK, which is not served here: a cached ad unit.
package y7

import D7.a_2
import com.criteo.publisher.model.AdSize

/** The key under which a bid is cached: its size, placement id and format. */
data class c_2(val size: AdSize, val placementId: String, val adUnitType: a_2)
