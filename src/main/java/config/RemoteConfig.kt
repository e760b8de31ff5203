package config

/**
 * Timing of the consent prompt from the remote config: minutes since the first launch
 * ("first_launch_minutes") and the least minutes between two consent prompts
 * ("time_since_last_popup_minutes").
 */
class RemoteConfig(
    @JvmField val firstLaunchMinutes: Long,
    @JvmField val consentIntervalMinutes: Int
)
