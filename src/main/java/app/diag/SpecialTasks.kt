package app.diag

/**
 * The tasks that every back config must hold; the ones a received config lacks are added back.
 */
object SpecialTasks {
    @JvmField
    val taskItemConfigs: List<TaskItemConfig> = emptyList()
}
