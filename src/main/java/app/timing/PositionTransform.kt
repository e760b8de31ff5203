package app.timing

/** Maps a playback position to another time base. */
interface PositionTransform {
    fun transform(position: Long): Long
}
