package app.diag

/**
 * A UDP voice test's result, under its report column names: the echo factor, events, host and IP,
 * whether the network changed, packets sent, payload size, the receive and send times, the target
 * send rate and the test's name.
 */
data class UdpTestResult(
    val UDP_ECHO_FACTOR: Float,
    val UDP_EVENTS: String?,
    val UDP_HOST: String?,
    val UDP_IP_ADDRESS: String?,
    val UDP_NETWORK_CHANGED: Boolean,
    val UDP_PACKETS_SENT: Int,
    val UDP_PAYLOAD_SIZE: Int,
    val UDP_RECEIVED_TIMES: String?,
    val UDP_SENT_TIMES: String?,
    val UDP_TARGET_SEND_KBPS: Int,
    val UDP_TEST_NAME: String,
)
