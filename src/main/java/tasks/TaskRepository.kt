package tasks

/** Where the diagnostics SDK's scheduled tasks are kept. */
interface TaskRepository {
    fun getAllTasks(): List<*>
}
