// Stand-in for Firebase In-App Messaging (not served here): why a message could not be shown.
package app.util3

/** Why a message could not be shown. */
enum class DefaultTaskItems { UNSPECIFIED_RENDER_ERROR, IMAGE_FETCH_ERROR, IMAGE_DISPLAY_ERROR, IMAGE_UNSUPPORTED_FORMAT }
