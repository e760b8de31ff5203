package app.analytics2

/**
 * What led to the location permission prompt, in the order that the LOCATION_GRANTED_ and
 * LOCATION_REJECTED_ events name it.
 */
enum class DataReasonCodes {
    NO_POPUP,
    POPUP_MAIN_ACTIVITY,
    POPUP_NEAR_ME,
    AFTER_PLAY,
}
