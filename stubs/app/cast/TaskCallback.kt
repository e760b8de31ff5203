// Compile-time stand-in for the Crashlytics task that billing/DataReasonCodes.kt's continuation
// case (never constructed by the app) submits.
package app.cast

import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable

class TaskCallback(val kind: Int, val owner: Any?, val flag: Boolean?) : Callable<Task<Any?>> {
    override fun call(): Task<Any?> = throw UnsupportedOperationException("not reachable from the app")
}
