package app.diag

/** A task ([type]) of a pipeline, by the pipeline's id, with its schedule. */
data class PipelineInput(val pipelineId: Long, val type: String, val scheduleConfig: ScheduleConfig)
