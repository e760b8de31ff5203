package app.diag

/**
 * The prefix of a task's log lines.
 */
object TaskLogFormat {
    /** "[name:id", to which the caller appends the closing bracket and its message. */
    @JvmStatic
    fun prefix(taskId: Long, taskName: String): StringBuilder =
        StringBuilder("[").append(taskName).append(':').append(taskId)
}
