// Stand-in for Firebase Crashlytics' crash controller (Crashlytics is not served here): its work runs on one background thread and what it records goes to the Android log.
package app.cast

import java.util.concurrent.Executors

/**
 * The crash reporter's controller: [e] (also [executor]) runs its work in turn on one thread.
 * Callers synchronise on it while they hand over an uncaught exception.
 */
class CrashReportingController {
    @JvmField
    val e = CrashWorker(Executors.newSingleThreadExecutor())

    val executor: CrashWorker
        get() = e
}
