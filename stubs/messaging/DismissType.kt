// Compile-time stand-in for Firebase In-App Messaging's dismiss types, one of which
// app/dispatch5/ViewTouchListener.kt's kind 0 reports; the app never constructs that holder.
package messaging

enum class DismissType {
    UNKNOWN_DISMISS_TYPE,
}
