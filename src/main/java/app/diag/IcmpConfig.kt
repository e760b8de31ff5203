package app.diag

/**
 * The ICMP (ping) test: its default and listed servers, counts, sizes, intervals, timeouts, and
 * the addresses it masks.
 */
data class IcmpConfig(
    val host: String,
    val servers: List<String>,
    val count: Int,
    val timeoutMillis: Long,
    val packetSize: Int,
    val intervalMillis: Int,
    val arguments: String,
    val ipv6Enabled: Boolean,
    val ttl: Int,
    val maxDurationMillis: Int,
    val maxHops: Int,
    val resultTimeoutMillis: Int,
    val retries: Int,
    val serverSelection: Int,
    val ipv4Mask: String,
    val ipv6Mask: String,
    val burstCount: Int,
    val burstSize: Int,
    val tracerouteEnabled: Boolean,
    val latencyOnly: Boolean,
)
