package events

import androidx.media3.datasource.DataSpec

/** One load's report: its task id, what it loaded, when and how long it took. */
class LoadEvent(
    @JvmField val loadTaskId: Long,
    @JvmField val dataRequest: DataSpec?,
    @JvmField val elapsedRealtimeMs: Long,
    @JvmField val loadDurationMs: Long,
) {
    /** A started load: no duration yet. */
    constructor(loadTaskId: Long, dataRequest: DataSpec, elapsedRealtimeMs: Long) : this(loadTaskId, dataRequest, elapsedRealtimeMs, 0L)

    /** An ended load, known by its duration. */
    constructor(loadDurationMs: Long) : this(0L, null, 0L, loadDurationMs)
}
