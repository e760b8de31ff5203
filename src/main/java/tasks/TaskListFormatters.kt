package tasks

/**
 * How a task's lists are written into their comma-joined stored form: a trigger, a job and a tag
 * each by its name.
 */
object TaskListFormatters {
    @JvmField
    val TRIGGER: (Any) -> CharSequence = { it.toString() }

    @JvmField
    val JOB: (Any) -> CharSequence = { it.toString() }

    @JvmField
    val TAG: (String) -> CharSequence = { it }
}
