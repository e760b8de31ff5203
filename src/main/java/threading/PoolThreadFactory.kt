package threading

import java.util.concurrent.ThreadFactory

/** Makes the threads of a pool. */
open class PoolThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable)
}
