package app.diag

/**
 * Latency server selection: the threshold in milliseconds per network class, the selection method
 * and the latency, CDN and download servers.
 */
data class LatencyConfig(
    val unknownThreshold: Int,
    val twoGThreshold: Int,
    val edgeThreshold: Int,
    val threeGThreshold: Int,
    val hspaThreshold: Int,
    val lteThreshold: Int,
    val selectionMethod: String,
    val latencyServers: List<TestServer>,
    val cdnServers: List<TestServer>,
    val downloadServers: List<TestServer>,
)
