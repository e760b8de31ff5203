package app.diag

/**
 * The triggers that start tasks.
 */
data class TriggerConfig(
    val triggers: List<String>,
)
