/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * Firebase In-App Messaging's message protos (not served here): an action, a button and a text.
 */
package proto

private fun inAppMessagingInternal(): Nothing =
    throw UnsupportedOperationException("Firebase In-App Messaging internal: not reachable from the app")

/** Stand-in for an action proto. */
class ActionProto private constructor() {
    fun getActionUrl(): String = inAppMessagingInternal()
}

/** Stand-in for a button proto. */
class ButtonProto private constructor() {
    fun getButtonHexColor(): String = inAppMessagingInternal()

    fun hasText(): Boolean = inAppMessagingInternal()

    fun getText(): TextProto = inAppMessagingInternal()

    companion object {
        @JvmStatic
        fun getDefaultInstance(): ButtonProto = inAppMessagingInternal()
    }
}

/** Stand-in for a text proto. */
class TextProto private constructor() {
    fun getText(): String = inAppMessagingInternal()

    fun getHexColor(): String = inAppMessagingInternal()
}
