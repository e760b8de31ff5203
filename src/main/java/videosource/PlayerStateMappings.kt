package videosource

/** The player state handled at each state position: idle, buffering, ready, ended, unknown. */
object PlayerStateMappings {
    @JvmField
    val indexes: IntArray = intArrayOf(1, 2, 3, 4, 5)
}
