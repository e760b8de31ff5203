// Stand-in for Firebase Crashlytics' background worker (Crashlytics is not served here).
package app.cast

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

/**
 * Runs the crash reporter's work in turn on [executor].
 */
class CrashWorker(private val executor: ExecutorService) {

    /** Runs [callable] in turn; the answer is the task it returns. */
    fun <R> T(callable: Callable<Task<R>>): Task<R> =
        Tasks.call(executor, callable).continueWithTask { it.result }

    /** Runs [runnable] in turn. */
    fun S(runnable: Runnable): Task<Void?> = Tasks.call(executor) {
        runnable.run()
        null
    }

    /** The same as [T]. */
    fun <R> submit(callable: Callable<Task<R>>): Task<R> = T(callable)
}
