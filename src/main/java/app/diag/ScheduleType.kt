package app.diag

/** How a measurement task of the network-diagnostics SDK is scheduled. */
enum class ScheduleType {
    ROLLING_WINDOW,
    FIXED_WINDOW,
    EVENT_BASED,
}
