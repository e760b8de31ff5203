package app.diag

/**
 * An ICMP (ping) test's result: the configuration it ran with, the latencies, packets and bytes,
 * its status and server, the traceroute's status, node info and settings, and its events. Values
 * not measured are null.
 */
data class IcmpTestResult(
    val packetCount: Int?,
    val packetSize: Int?,
    val packetDelay: Long?,
    val arguments: String?,
    val maxLatency: Float?,
    val minLatency: Float?,
    val avgLatency: Float?,
    val packetsSent: Int?,
    val packetsLost: Int?,
    val packetsLostPercentage: Float?,
    val bytesSent: Int?,
    val testStatus: String?,
    val testServer: String?,
    val tracerouteTestStatus: String?,
    val tracerouteNodeInfo: String?,
    val tracerouteTtl: Int?,
    val events: String?,
    val traceroutePacketDelay: Long?,
    val traceroutePacketCount: Int?,
    val tracerouteMaxHopCount: Int?,
    val tracerouteMaxNodeTimeout: Long?,
    val tracerouteIpMaskCount: Int?,
)
