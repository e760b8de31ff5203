package app.diag

/**
 * The servers whose latency picks the speed test's server.
 */
object LatencyServers {
    @JvmField
    val primary = TestServer("https://latency-a.example", "latency-a https")

    @JvmField
    val secondary = TestServer("https://latency-b.example", "latency-b https")

    @JvmField
    val tertiary = TestServer("https://latency-c.example", "latency-c https")
}
