// Stand-in for Firebase Crashlytics' task wait (Crashlytics is not served here).
package app.cast

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Waits for a crash-report task, on any thread, the main one too.
 */
object TaskAwaiter {
    /** The task's result; throws TimeoutException after 3 seconds, or the task's failure. */
    @JvmStatic
    fun <T> a(task: Task<T>): T? {
        val latch = CountDownLatch(1)
        task.addOnCompleteListener({ it.run() }) { latch.countDown() }
        if (!latch.await(3, TimeUnit.SECONDS)) throw TimeoutException()
        if (task.isSuccessful) return task.result
        if (task.isCanceled) throw CancellationException("Task is already canceled")
        throw IllegalStateException(task.exception)
    }
}
