/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw.
 * Media3's TTML subtitle (variant 0): its node tree, its regions and its span of deleted text.
 */
package telephony.subscription

import android.util.Pair
import java.util.TreeMap
import java.util.TreeSet

private fun media3Internal(): Nothing =
    throw UnsupportedOperationException("Media3 internal: not reachable from the app")

/** Stand-in for a TTML node. */
class CueNode private constructor() {
    val regionId: String? get() = media3Internal()

    fun collectEventTimes(out: TreeSet<Long>, descendsPNode: Boolean): Unit = media3Internal()

    fun collectImages(timeUs: Long, regionId: String?, out: ArrayList<Pair<Any?, Any?>>): Unit = media3Internal()

    fun collectRegionOutputs(timeUs: Long, descendsPNode: Boolean, regionId: String?, out: TreeMap<Any?, Any?>): Unit =
        media3Internal()

    fun applyStyles(
        timeUs: Long,
        globalStyles: Map<Any?, Any?>,
        regionMap: Map<Any?, Any?>,
        inheritedRegion: String?,
        regionOutputs: TreeMap<Any?, Any?>,
    ): Unit = media3Internal()
}

/** Stand-in for a TTML region. */
class CueRegion private constructor() {
    val line: Float get() = media3Internal()
    val lineType: Int get() = media3Internal()
    val lineAnchor: Int get() = media3Internal()
    val position: Float get() = media3Internal()
    val width: Float get() = media3Internal()
    val height: Float get() = media3Internal()
    val textSize: Float get() = media3Internal()
    val textSizeType: Int get() = media3Internal()
    val verticalType: Int get() = media3Internal()
}

/** Stand-in for the span that marks deleted text. */
class RemovedSpan private constructor()
