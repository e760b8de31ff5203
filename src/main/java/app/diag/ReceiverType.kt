package app.diag

/**
 * The broadcast receivers that watch for task triggers, one per kind of state change.
 */
enum class ReceiverType {
    BATTERY_STATE,
    POWER_STATE,
    DEVICE_SHUTDOWN,
    CALL_STATE,
    WIFI_SCAN,
    RADIO_STATE,
    SCREEN_STATE
}
