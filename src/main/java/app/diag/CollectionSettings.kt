package app.diag

/**
 * What data collection gathers; [DEFAULT] gathers everything it knows of.
 */
enum class CollectionSettings {
    DEFAULT
}
