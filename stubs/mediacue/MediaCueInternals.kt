/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw.
 * Media3's cue and its builder.
 */
package mediacue

import android.graphics.Bitmap

private fun media3Internal(): Nothing =
    throw UnsupportedOperationException("Media3 internal: not reachable from the app")

/** Stand-in for a cue. */
class MediaCue(
    text: CharSequence?,
    textAlignment: Any?,
    multiRowAlignment: Any?,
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
        media3Internal()
    }
}

/** Stand-in for a cue builder. */
class MediaCueBuilder private constructor() {
    val text: CharSequence? get() = media3Internal()
    var line: Float = 0f
    var lineType: Int = 0
    var lineAnchor: Int = 0
    var position: Float = 0f
    var size: Float = 0f
    var textSize: Float = 0f
    var textSizeType: Int = 0
    var verticalType: Int = 0

    fun build(): MediaCue = media3Internal()
}
