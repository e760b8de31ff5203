package app.diag

/**
 * Extra settings keyed by name.
 */
data class ExtraConfig(
    val extras: List<String>,
)
