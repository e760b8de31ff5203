package locationprompt

/** The place that asks for the location permission, as the prompt settings name it. */
typealias LocationPromptMode = location.PopupLocation
