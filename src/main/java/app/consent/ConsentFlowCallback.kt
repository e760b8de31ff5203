package app.consent

/**
 * The consent result callback that the startup sets (kind 1 of [ConsentDialogListener]): outside
 * GDPR it starts the ads late and asks for the stored consent again.
 */
typealias ConsentFlowCallback = ConsentDialogListener
