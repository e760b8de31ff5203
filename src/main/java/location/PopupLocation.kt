package location

/**
 * Where the location permission prompt shows, by the remote config's "popup_location" [code]. The
 * order is that of [app.analytics2.DataReasonCodes], which labels the prompt's answers.
 */
enum class PopupLocation(val code: Int) {
    DO_NOT_SHOW(0),
    SHOW_AT_MAIN_ACTIVITY(1),
    SHOW_AT_TAB_NEAR_ME(2),
    AFTER_PLAY(3),
}
