package app.diag

/** A finished task, by id and type ("core" or another), with its wall-clock completion time. */
data class CompletedTask(val id: Long, val type: String, val completedAt: Long)
