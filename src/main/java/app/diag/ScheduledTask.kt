package app.diag

/** A task of the diagnostics SDK that its scheduler runs. */
interface ScheduledTask {
    /** The task's name, as the logs show it. */
    fun name(): String

    /** The task's name, as the config names it. */
    val name: String
        get() = name()

    /** When and how often the task runs. */
    val schedule: Schedule

    /** The triggers that start the task. */
    val startTriggers: List<Trigger>

    /** The triggers that stop the task. */
    val stopTriggers: List<Trigger>

    /** The task's id. */
    val id: Long

    /** Whether the task is intensive; an intensive task waits for no cross-task delay. */
    val isIntensive: Boolean

    /** The cross-task delay groups the task belongs to. */
    val crossTaskDelayGroups: List<String>

    /** The task's prefix in the logs. */
    fun summary(): String = "[${name()}:$id]"

    /** The task's prefix in the logs, as the execution pipelines write it. */
    fun describe(): String = summary()
}
