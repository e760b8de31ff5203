package app.diag

/**
 * The traceroute test: its endpoints, probes per hop, hop limit, timeout, packet size and default
 * host.
 */
data class TraceConfig(
    val endpoints: List<String>,
    val probesPerHop: Int,
    val maxHops: Int,
    val timeoutMillis: Long,
    val packetSize: Int,
    val host: String,
)
