package extractor

/** Converts a time in microseconds to the stream's own target position, e.g. a sample index. */
interface TimeConverter {
    fun toTargetTime(timeUs: Long): Long
}
