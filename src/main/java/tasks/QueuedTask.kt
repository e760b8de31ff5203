package tasks

/**
 * Wraps a task queued on a SequentialExecutor so that the queue entry has an identity of its own,
 * which lets the executor take exactly this entry back out when submitting its worker fails.
 * Kind 1 runs the wrapped task as it is.
 */
class QueuedTask(@JvmField val task: Runnable, @JvmField val kind: Int) : Runnable {

    override fun run() {
        task.run()
    }

    override fun toString(): String = task.toString()
}
