package app.diag

/** Whether the device is connected over the transport asked about. */
enum class NetworkState {
    UNKNOWN,
    CONNECTED,
    DISCONNECTED,
}
