package app.diag

/**
 * The UDP voice test: how a server is picked, the servers, and whether it runs.
 */
data class UdpConfig(
    val serverSelection: Int,
    val servers: List<OpusServerConfig>,
    val enabled: Boolean,
)
