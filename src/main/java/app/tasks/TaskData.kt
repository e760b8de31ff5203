package app.tasks

/** A stored task's record: when it was made ([timestamp], ms since the epoch). */
data class TaskData(val timestamp: Long)
