package diagnostics

import app.diag.CompatUtils
import app.diag.ErrorReporter
import app.diag.Trigger

/** The execution checks of the diagnostics SDK's tasks. */
object ExecutionHelper {
    /** Whether [task] may run under every one of [triggers]. */
    @JvmStatic
    fun canExecute(task: ScheduledTask, triggers: List<Trigger>): Boolean = CompatUtils.checkTriggers(task, triggers)

    /** Reports an execution error. */
    @JvmStatic
    fun reportError(message: String) = ErrorReporter.logException(message, null)
}
