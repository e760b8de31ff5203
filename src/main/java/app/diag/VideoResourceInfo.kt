package app.diag

/**
 * What a video test asks for: the platform, the requested quality and the platform's resource id.
 */
data class VideoResourceInfo(
    val platform: VideoPlatform,
    val quality: String,
    val resource: String,
)
