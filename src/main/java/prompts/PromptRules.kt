package prompts

import app.analytics2.DataReasonCodes
import location.LocationPopupSettings
import location.PopupLocation

/** When the location permission prompt shows, and how its answer is labelled. */
object PromptRules {
    /**
     * True when the settings name [trigger] as the prompt's place and the session count has
     * reached their first session.
     */
    @JvmStatic
    fun shouldPrompt(settings: LocationPopupSettings, trigger: PopupLocation, sessionCount: Int): Boolean =
        settings.type == trigger && sessionCount >= settings.showAtSession

    /** The analytics label of a prompt shown at [type]; both enums keep the same order. */
    @JvmStatic
    fun eventLabel(type: PopupLocation): DataReasonCodes = DataReasonCodes.values()[type.ordinal]
}
