// Stand-in for the Criteo publisher SDK, which is not served here: an ad size.
package com.criteo.publisher.model

/** The size of an ad in density-independent pixels. */
data class AdSize(val width: Int, val height: Int)
