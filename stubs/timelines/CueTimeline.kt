// Compile-time stand-in for Media3's cue resolver (package-private in Media3), which
// app/media/AdCueTimeline.java (a copy of one, which the app never constructs) implements: nothing
// calls it.
package timelines

import captions.Cue
import immutable.ImmutableList

/** Stand-in for a cue resolver. */
interface CueTimeline {
    fun addCue(cue: Cue, currentPositionUs: Long): Boolean

    fun getCurrentCues(timeUs: Long): ImmutableList?

    fun getPreviousCueTime(timeUs: Long): Long

    fun getNextCueTime(timeUs: Long): Long

    fun removeCuesBefore(timeUs: Long)

    fun clear()
}
