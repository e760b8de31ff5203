// Stand-in for Firebase Crashlytics' uncaught-exception report (Crashlytics is not served here): the exception goes to the Android log.
package app.cast

import android.util.Log
import app.reports.UncaughtHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Records the uncaught [throwable] of [thread], seen at [timeMillis], for [controller].
 */
class UncaughtExceptionTask(
    private val controller: CrashReportingController,
    private val timeMillis: Long,
    private val throwable: Throwable,
    private val thread: Thread,
    private val settings: UncaughtHandler,
) : java.util.concurrent.Callable<Task<Void?>> {
    override fun call(): Task<Void?> {
        Log.e("FirebaseCrashlytics", "Uncaught exception at $timeMillis in thread ${thread.name}", throwable)
        return Tasks.forResult(null)
    }
}
