package cast

/** Where the connection to a cast receiver stands, as the session callbacks report it. */
enum class CastConnectionState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING
}
