package tasks

/** Where the diagnostics SDK's scheduled tasks are kept. */
interface TaskRepository {
    /** The key-value store that keeps the tasks' last run times. */
    val keyValueRepository: Any?

    fun getAllTasks(): List<*>
}
