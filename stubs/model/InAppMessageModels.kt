/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * Firebase In-App Messaging's display models (not served here): an action, a button and a text.
 */
package model

private fun inAppMessagingInternal(): Nothing =
    throw UnsupportedOperationException("Firebase In-App Messaging internal: not reachable from the app")

/** Stand-in for an action model: its URL and button. */
class ActionModel(actionUrl: String?, button: ButtonModel?) {
    init {
        inAppMessagingInternal()
    }
}

/** Stand-in for a button model: its text and colour. */
class ButtonModel(text: TextModel, buttonHexColor: String?) {
    init {
        inAppMessagingInternal()
    }
}

/** Stand-in for a text model: its text and colour. */
class TextModel(text: String?, hexColor: String?) {
    init {
        inAppMessagingInternal()
    }
}
