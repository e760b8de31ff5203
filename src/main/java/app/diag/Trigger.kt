package app.diag

/** A condition that a [ScheduledTask] must meet before it may run. */
interface Trigger {
    /** Whether [task] may run under this trigger now. */
    fun matches(task: ScheduledTask): Boolean

    /** The trigger's settings, for the logs. */
    fun describe(): String
}
