package app.diag

/**
 * One task of the back config, known by its [name].
 */
data class TaskItemConfig(val name: String)
