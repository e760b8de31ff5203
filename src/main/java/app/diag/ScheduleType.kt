package app.diag

/** How a measurement task of the network-diagnostics SDK is scheduled. */
enum class ScheduleType {
    ROLLING_WINDOW,
    FIXED_WINDOW,
    EVENT_BASED,
    ;

    companion object {
        /** The type named [value]; an unknown name throws NoSuchElementException. */
        @JvmStatic
        fun from(value: String?): ScheduleType = values().first { it.name == value }
    }
}
