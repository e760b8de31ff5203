/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw.
 * ExoPlayer's TTML subtitle (its other variant): its node tree, its regions and its span of deleted text.
 */
package ttml

import android.util.Pair
import java.util.TreeMap
import java.util.TreeSet

private fun exoPlayerInternal(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")

/** Stand-in for a TTML node. */
class TimedTextNode private constructor() {
    val regionId: String? get() = exoPlayerInternal()

    fun collectEventTimes(out: TreeSet<Long>, descendsPNode: Boolean): Unit = exoPlayerInternal()

    fun collectImages(timeUs: Long, regionId: String?, out: ArrayList<Pair<Any?, Any?>>): Unit = exoPlayerInternal()

    fun collectRegionOutputs(timeUs: Long, descendsPNode: Boolean, regionId: String?, out: TreeMap<Any?, Any?>): Unit =
        exoPlayerInternal()

    fun applyStyles(
        timeUs: Long,
        globalStyles: Map<Any?, Any?>,
        regionMap: Map<Any?, Any?>,
        inheritedRegion: String?,
        regionOutputs: TreeMap<Any?, Any?>,
    ): Unit = exoPlayerInternal()
}

/** Stand-in for a TTML region. */
class TimedTextRegion private constructor() {
    val line: Float get() = exoPlayerInternal()
    val lineType: Int get() = exoPlayerInternal()
    val lineAnchor: Int get() = exoPlayerInternal()
    val position: Float get() = exoPlayerInternal()
    val width: Float get() = exoPlayerInternal()
    val height: Float get() = exoPlayerInternal()
    val textSize: Float get() = exoPlayerInternal()
    val textSizeType: Int get() = exoPlayerInternal()
    val verticalType: Int get() = exoPlayerInternal()
}

/** Stand-in for the span that marks deleted text. */
class DeletedSpan private constructor()
