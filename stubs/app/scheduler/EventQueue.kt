// Compile-time stand-in for OkHttp's task runner (okhttp3.internal.concurrent.TaskRunner, whose
// task loop, backend executor and task runs are private). Only app/dispatch/DispatchRunnable.kt
// kind 11 uses it, and the app never constructs that kind: nothing here runs.
package app.scheduler

import java.util.logging.Logger

/** Stand-in; see the top of this file. */
class EventQueue {
    val backend: Backend get() = unreachable()

    fun nextTask(): Task? = unreachable()

    /** Stand-in for a queued task. */
    class Task {
        val owner: Any? get() = unreachable()
    }

    /** Stand-in for the runner's backend. */
    class Backend {
        val executor: Any get() = unreachable()
    }

    companion object {
        @JvmStatic
        val logger: Logger get() = unreachable()

        @JvmStatic
        fun runTask(queue: EventQueue, task: Task): Unit = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("OkHttp internal: not reachable from the app")
