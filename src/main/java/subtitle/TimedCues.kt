package subtitle

/** Cues that show from [startTimeUs] for [durationUs] (C.TIME_UNSET when unset). */
class TimedCues(@JvmField val cues: List<Any>, @JvmField val startTimeUs: Long, @JvmField val durationUs: Long)
