package app.diag

/**
 * A config as the server sends it: when it changed, its ids and hash, the cohort (empty when
 * absent), the SDK settings and the back config of tasks.
 */
data class ConfigHashHolder(
    val lastModifiedAt: String,
    val metaId: Int,
    val configId: Int,
    val configHash: String,
    val cohortId: String,
    val sdkConfig: SdkConfig,
    val backConfig: ConfigNode,
)
