package app.diag

/**
 * The experiment this configuration belongs to, if any.
 */
data class ExperimentConfig(
    val experiment: String?,
)
