package diagnostics

/** The NR (5G) state of the serving cell, by the platform's [value]. */
enum class NrState(@JvmField val value: Int) {
    /** The device is connected to an NR cell. */
    CONNECTED(3),
}
