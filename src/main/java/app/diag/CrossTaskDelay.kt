package app.diag

/**
 * A delay between tasks, armed by the triggers of the given [triggerTypes].
 */
data class CrossTaskDelay(val triggerTypes: List<String>)
