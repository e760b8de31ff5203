/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw.
 * ExoPlayer's cue, its builder and its subtitle (the cues over time).
 */
package textcue

import android.graphics.Bitmap

private fun exoPlayerInternal(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")

/** Stand-in for a cue. */
class TextCue(
    text: CharSequence?,
    textAlignment: Any?,
    bitmap: Bitmap?,
    line: Float,
    lineType: Int,
    lineAnchor: Int,
    position: Float,
    positionAnchor: Int,
    textSizeType: Int,
    textSize: Float,
    size: Float,
    bitmapHeight: Float,
    windowColorSet: Boolean,
    windowColor: Int,
    verticalType: Int,
    shearDegrees: Float,
) {
    init {
        exoPlayerInternal()
    }
}

/** Stand-in for a cue builder. */
class TextCueBuilder private constructor() {
    val text: CharSequence? get() = exoPlayerInternal()
    var line: Float = 0f
    var lineType: Int = 0
    var lineAnchor: Int = 0
    var position: Float = 0f
    var size: Float = 0f
    var textSize: Float = 0f
    var textSizeType: Int = 0
    var verticalType: Int = 0

    fun build(): TextCue = exoPlayerInternal()
}

/** Stand-in for a subtitle: its cues over time. */
interface TimedCues {
    fun getCues(timeUs: Long): List<Any?>

    fun getEventTime(index: Int): Long

    fun getEventTimeCount(): Int

    fun getNextEventTimeIndex(timeUs: Long): Int
}
