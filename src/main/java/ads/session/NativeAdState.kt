package ads.session

/**
 * Whether native ads show in this session, as the remote value "SHOW_NATIVE_ADS_SESSION" gives
 * it: 0 disabled, 1 enabled.
 */
enum class NativeAdState {
    DISABLED,
    ENABLED;

    companion object {
        /** The state of remote [value]; IndexOutOfBoundsException for any other number. */
        operator fun invoke(value: Int): NativeAdState = entries[value]
    }
}
