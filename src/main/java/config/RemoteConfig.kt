package config

/**
 * Timing of the consent prompt from the remote config: minutes since the first launch
 * ("first_launch_minutes") and the least minutes between two consent prompts
 * ("time_since_last_popup_minutes").
 */
class RemoteConfig(
    @JvmField val firstLaunchMinutes: Long,
    @JvmField val consentIntervalMinutes: Int
) {
    /** The same as [consentIntervalMinutes]: the minutes after which consent is asked again. */
    val renewAfterMinutes: Int get() = consentIntervalMinutes

    companion object {
        /** The parser's defaults: no wait after the first launch, a week between prompts. */
        @JvmField
        val DEFAULT = RemoteConfig(0L, 7 * 24 * 60)
    }
}
