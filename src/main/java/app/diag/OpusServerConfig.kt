package app.diag

/**
 * One server of the UDP voice test: the echo factor, ports, packet count, payload size and
 * spacing, the target send rate, the test's name and the host.
 */
data class OpusServerConfig(
    val echoFactor: Int,
    val localPort: Int,
    val packetCount: Int,
    val payloadSize: Int,
    val packetDelayMillis: Int,
    val remotePort: Int,
    val targetSendKbps: Int,
    val testName: String,
    val host: String,
)
