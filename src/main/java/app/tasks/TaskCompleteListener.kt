package app.tasks

/** Hears that a task ended, with its failure or null. */
interface TaskCompleteListener {
    fun onTaskComplete(e: Exception?)
}
