package app.diag

/**
 * The quality a Facebook video is fetched in.
 */
enum class FacebookVideoQuality {
    HD,
    SD,
}
