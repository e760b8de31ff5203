package diagnostics

import app.diag.Schedule

/** What an execution pipeline hands the system's scheduler of a task: its id, name and schedule. */
data class PipelineData(val id: Long, val name: String, val schedule: Schedule)
