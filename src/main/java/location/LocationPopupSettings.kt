package location

/**
 * The remote config's SHOW_LOCATION_POPUP_SETTINGS: where the location prompt shows ([type]) and
 * from which session on ([showAtSession]).
 */
class LocationPopupSettings(val type: PopupLocation, val showAtSession: Int) {
    /** The same as [type]. */
    val showMode: PopupLocation get() = type

    companion object {
        /** Without a remote value the near-me tab asks, from the first session. */
        @JvmField
        val DEFAULT = LocationPopupSettings(PopupLocation.SHOW_AT_TAB_NEAR_ME, 0)
    }
}
