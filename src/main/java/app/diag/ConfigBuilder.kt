package app.diag

/**
 * The back config's task settings: its [crossTaskDelays], none by default.
 */
data class ConfigBuilder(val crossTaskDelays: List<CrossTaskDelay> = emptyList())
