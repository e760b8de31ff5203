package tasks

/** The state a stored task is in; a stored name it does not know reads as [READY]. */
enum class TaskState {
    READY
}
