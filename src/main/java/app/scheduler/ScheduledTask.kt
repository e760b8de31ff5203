/*
 * Base for named tasks whose subclasses supply a delay, while owner and lastRun keep null and -1
 * until something assigns them.
 */
package app.scheduler

import okhttp3.internal.concurrent.TaskQueue

abstract class ScheduledTask(
    val name: String,
    val active: Boolean
) {
    var owner: TaskQueue? = null
    var lastRun: Long = -1
    abstract fun delayMillis(): Long
    override fun toString() = name
}
