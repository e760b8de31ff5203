package records

/**
 * A throughput test server's answer: latencies, jitters, packet counts and the test's settings
 * and status.
 */
data class ThroughputServerResponse(
    @JvmField val minLatency: Any? = null,
    @JvmField val maxLatency: Any? = null,
    @JvmField val avgLatency: Any? = null,
    @JvmField val minJitter: Any? = null,
    @JvmField val maxJitter: Any? = null,
    @JvmField val avgJitter: Any? = null,
    @JvmField val packetsSent: Any? = null,
    @JvmField val packetsDiscarded: Any? = null,
    @JvmField val packetsDiscardPercentage: Any? = null,
    @JvmField val packetsLost: Any? = null,
    @JvmField val packetsLostPercentage: Any? = null,
    @JvmField val testServer: Any? = null,
    @JvmField val numberOfPackets: Any? = null,
    @JvmField val packetSize: Any? = null,
    @JvmField val packetDelay: Any? = null,
    @JvmField val testStatus: Any? = null,
    @JvmField val dnsLookupTime: Any? = null,
    @JvmField val sentTimes: Any? = null,
    @JvmField val receivedTimes: Any? = null,
    @JvmField val receivedPackets: Any? = null,
    @JvmField val events: String? = null,
)
