package app.location

/** Which network state the location service checks before it sends. */
enum class NetworkChecks {
    /** The service's usual check. */
    DEFAULT,
}
