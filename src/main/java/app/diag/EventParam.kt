package app.diag

/**
 * One named value attached to a measurement event, e.g. ("THREAD_NAME", "main").
 */
data class EventParam(val name: String, val value: Any?)
