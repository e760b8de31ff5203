package utils

import app.analytics2.AnalyticsTracker
import app.analytics2.DataReasonCodes
import location.LocationPopupSettings
import location.PopupLocation
import prompts.PromptRules

/** The location prompt's rules as the near-me screen asks them. */
object ListUtils {

    /** The analytics label of a prompt shown at [mode]. */
    @JvmStatic
    fun singletonListOf(mode: PopupLocation): DataReasonCodes = PromptRules.eventLabel(mode)

    /** True when [settings] name [trigger] as the prompt's place and [sessionCount] has reached their first session. */
    @JvmStatic
    fun shouldShowLocationPrompt(settings: LocationPopupSettings, trigger: PopupLocation, sessionCount: Int): Boolean =
        PromptRules.shouldPrompt(settings, trigger, sessionCount)
}

/** Logs that the location permission was granted at the prompt [label]. */
fun AnalyticsTracker.onPermissionGranted(label: DataReasonCodes) = logLocationGranted(label)

/** Logs that the location permission was refused at the prompt [label]. */
fun AnalyticsTracker.onPermissionDenied(label: DataReasonCodes) = logLocationRejected(label)
