// Stand-in for Firebase In-App Messaging (not served here): how a message was dismissed, as reported.
package app.util3

/** How a message was dismissed, as reported. */
enum class DismissKind { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
