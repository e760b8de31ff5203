package app.diag

/**
 * The result of one run of a diagnostics task: its own random [id], the task's id and name, when
 * it finished, its job type, the endpoint its data goes to and the phase lock it ran under.
 */
class TaskResult(
    val id: Long,
    val taskId: Long,
    val timeOfResult: Long,
    val taskName: String,
    val jobType: String,
    val dataEndpoint: String,
    val phaseLock: String,
) {
    /** A stored result, which keeps no phase lock. */
    constructor(taskName: String, jobType: String, dataEndpoint: String, id: Long, taskId: Long, timeOfResult: Long) :
        this(id, taskId, timeOfResult, taskName, jobType, dataEndpoint, "")
}
