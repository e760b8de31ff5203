// Compile-time stand-ins for the network-diagnostics SDK's broadcast receiver base (`Receiver`),
// queued command (`Command`), crash catcher and its uncaught-exception handler, under the names
// app/dispatch2/DispatchRunnable.kt's kinds 20 to 22 (the SDK's receiver finish, command executor
// and service-locator initialisation) use;
// the app never constructs app/dispatch2/DispatchRunnable.kt with these kinds (it builds kind 16
// only): nothing here runs.
package app.diag

import android.content.Context
import android.content.Intent

/** Stand-in for the SDK's broadcast receiver base. */
abstract class Receiver {
    abstract fun processIntent(context: Context, intent: Intent)
}

/** Stand-in for a queued SDK command. */
abstract class Command {
    abstract fun run()
}

/** Stand-in for the SDK's crash catcher. */
class CrashCatcher(context: Context) {
    init {
        unreachable()
    }
}

/** Stand-in for the handler of [kind] routing uncaught exceptions to the crash catcher. */
class ExceptionHandler(catcher: CrashCatcher, kind: Int) : Thread.UncaughtExceptionHandler {
    init {
        unreachable()
    }

    override fun uncaughtException(thread: Thread, error: Throwable): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("diagnostics SDK internal: not reachable from the app")
