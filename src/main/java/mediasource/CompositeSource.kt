package mediasource

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import drmevents.DrmEventDispatcher
import events.SourceEventDispatcher

/**
 * A media source made of child sources, identified by a child id. It maps a child's period ids,
 * window indexes and media times to its own; by default each one is kept as it is.
 */
abstract class CompositeSource(
    @JvmField val eventDispatcher: SourceEventDispatcher,
    @JvmField val drmDispatcher: DrmEventDispatcher,
) {
    /** Null when the child's period id has no counterpart here. */
    open fun resolvePeriodId(childId: Any?, mediaPeriodId: MediaPeriodId): MediaPeriodId? = mediaPeriodId

    open fun resolveWindowIndex(childId: Any?, windowIndex: Int): Int = windowIndex

    open fun resolveMediaTime(childId: Any?, mediaTimeMs: Long): Long = mediaTimeMs
}
