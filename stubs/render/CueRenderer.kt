// Compile-time stand-in for Media3's Subtitle (cues by event time), in the form app/cues/CueTimeline.kt
// implements it; the app never constructs CueTimeline, a merged holder of library internals.
package render

/** The cues of a subtitle by event time. */
interface CueRenderer {
    fun getCues(timeUs: Long): List<Any?>

    fun getEventTime(index: Int): Long

    fun getEventTimeCount(): Int

    fun getNextEventTimeIndex(timeUs: Long): Int
}
