package app.playback

/**
 * What the media browser service learns about a connecting app: its label, package, uid, the
 * SHA-256 of its only signing certificate (null when it has none or several) and its granted
 * permissions.
 */
data class CallerInfo(
    val name: String,
    val packageName: String,
    val uid: Int,
    val signature: String?,
    val permissions: Set<String>,
)
