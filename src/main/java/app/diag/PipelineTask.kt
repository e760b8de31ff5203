package app.diag

/** A task of a pipeline, by the pipeline's id, with its schedule. */
data class PipelineTask(val id: Long, val task: String, val schedule: ScheduleState)
