package subtitle

/** Cues that show from [startTimeUs] for [durationUs] (-9223372036854775807 when unset). */
class TimedCues(@JvmField val cues: List<Any>, @JvmField val startTimeUs: Long, @JvmField val durationUs: Long)
