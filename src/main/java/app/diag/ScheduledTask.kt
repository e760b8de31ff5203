package app.diag

/** A task of the diagnostics SDK that its scheduler runs. */
interface ScheduledTask {
    /** The task's name, as the logs show it. */
    fun name(): String
}
