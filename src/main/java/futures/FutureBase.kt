package futures

import java.util.concurrent.Executor

/**
 * The state of a future that AppHelpers' compare-and-set operations change: its result [value]
 * and the stacks of [listeners] and [waiters] to notify when it is set.
 */
abstract class FutureBase<V> {
    @Volatile
    var value: Any? = null

    @Volatile
    var listeners: ListenerNode? = null

    @Volatile
    var waiters: WaiterNode? = null
}

/** A listener to run on [executor] when the future completes, and the one added before it. */
class ListenerNode(val task: Runnable?, val executor: Executor?) {
    var next: ListenerNode? = null
}

/** A thread blocked on the future, and the waiter that was pushed before it. */
class WaiterNode {
    @Volatile
    var thread: Thread? = Thread.currentThread()

    @Volatile
    var next: WaiterNode? = null
}
