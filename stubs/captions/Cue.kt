// Compile-time stand-in for Media3's cues with timing, which app/media/AdCueTimeline.java (a copy
// of Media3's cue resolver, which the app never constructs) orders: nothing here runs.
package captions

import immutable.ImmutableList

/** Stand-in for cues with their start and end times. */
class Cue private constructor() {
    @JvmField val startTimeUs: Long = 0
    @JvmField val endTimeUs: Long = 0
    @JvmField val cues: ImmutableList? = null

    init {
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
    }
}
