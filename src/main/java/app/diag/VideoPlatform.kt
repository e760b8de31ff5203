package app.diag

/**
 * The platform a test video is served from, told by a keyword in its URL.
 */
enum class VideoPlatform {
    YOUTUBE,
    FACEBOOK,
    NETFLIX,
    CLOUDFRONT,
    CLOUDFLARE,
    GOOGLECLOUD,
    AKAMAI,
    TWITCH,
    UNKNOWN,
    ;

    /** The word that marks the platform in an upper-cased URL: its own name. */
    fun keyword(): String = name
}
