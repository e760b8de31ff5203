package app.diag

/**
 * Defaults of the throughput and ICMP tests.
 */
object TestDefaults {
    /** The bytes a throughput download or upload moves by default (2 MB). */
    const val DEFAULT_TEST_SIZE = 2_000_000L

    /** The hosts the ICMP test pings by default. */
    @JvmField
    val ICMP_TEST_SERVERS: List<String> = listOf("www.google.com")
}
