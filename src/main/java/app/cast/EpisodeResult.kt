package app.cast

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A task continuation chosen by [kind]. Kind 2 hands the finished task's outcome on to [source]:
 * its result when it succeeded, else its exception.
 */
class EpisodeResult(private val kind: Int, private val source: TaskCompletionSource<Any?>) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            source.setException(task.exception!!)
        }
        return null
    }
}
