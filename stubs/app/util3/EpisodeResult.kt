// Stand-in for Firebase In-App Messaging (not served here): how a message was dismissed.
package app.util3

/** How a message was dismissed. */
enum class EpisodeResult { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
