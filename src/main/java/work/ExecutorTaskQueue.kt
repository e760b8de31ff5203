package work

import kotlinx.coroutines.flow.StateFlow

/** A queue of tasks on an executor, with its [state] (a Cancellation once cancelled). */
class ExecutorTaskQueue(val state: StateFlow<Any?>)
