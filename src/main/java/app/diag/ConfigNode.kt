package app.diag

/**
 * The back config: its task settings, its tasks and whether the telephony call state is used.
 */
data class ConfigNode(
    val taskConfig: ConfigBuilder,
    val tasks: List<TaskItemConfig>,
    val useTelephonyCallState: Boolean,
)
