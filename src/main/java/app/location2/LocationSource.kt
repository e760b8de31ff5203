package app.location2

/** Where a saved position came from: the device's own fix or the network's IP lookup. */
enum class LocationSource {
    GPS,
    NETWORK_IP,
}
