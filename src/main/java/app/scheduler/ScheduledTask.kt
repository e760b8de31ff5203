package app.scheduler

abstract class ScheduledTask(
    val name: String,
    val active: Boolean
) {
    var owner: PodcastRepositoryHolder? = null
    /**
     * Starts at -1, a value below any non-negative time stamp.
     */
    var lastRun: Long = -1
    abstract fun delayMillis(): Long
    override fun toString() = name
}
