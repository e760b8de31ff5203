// Compile-time stand-ins for ExoPlayer's track selection types (the definition `p_2`, the
// selections `q_2`, `c_2`, fixed `r_2` and adaptive `b_2`, and the adaptation checkpoint
// `a_2`), under the names app/media3/MediaUtils.kt's selectTracks uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package a1

import b1.c_2 as BandwidthMeter
import na.N_2

/** Stand-in for a selection definition: its group `a` and tracks `b`. */
class p_2 private constructor() {
    val a: Group get() = unreachable()
    val b: IntArray get() = unreachable()

    /** Stand-in for a track group and its formats `d`. */
    class Group private constructor() {
        val d: Array<Format> get() = unreachable()
    }

    /** Stand-in for a format and its bitrate `i`. */
    class Format private constructor() {
        val i: Int get() = unreachable()
    }
}

/** Stand-in for a track selection. */
open class q_2 {
    init {
        unreachable()
    }
}

/** Stand-in for a base track selection. */
open class c_2 : q_2()

/** Stand-in for a fixed track selection. */
class r_2(group: p_2.Group, tracks: IntArray) : c_2()

/** Stand-in for an adaptive track selection. */
class b_2(
    group: p_2.Group, tracks: IntArray, bandwidthMeter: BandwidthMeter, minDurationForQualityIncreaseMs: Int,
    maxDurationForQualityDecreaseMs: Long, minDurationToRetainAfterDiscardMs: Long, maxWidthToDiscard: Int,
    maxHeightToDiscard: Int, bandwidthFraction: Float, bufferedFractionToLiveEdgeForQualityIncrease: Float,
    adaptationCheckpoints: N_2, clock: Any,
) : c_2() {
    companion object {
        /** Stand-in for adding a checkpoint to each builder at the given allocations. */
        @JvmStatic
        fun i(checkpointBuilders: List<na.I_2?>, allocations: LongArray): Unit = unreachable()
    }
}

/** Stand-in for an adaptation checkpoint. */
class a_2(totalBandwidth: Long, allocatedBandwidth: Long) {
    init {
        unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
