package app.diag

/**
 * The videos the video test picks from by default, each with an even chance.
 */
object VideoSources {
    @JvmField
    val primary = VideoConfigItem(50, "https://video-a.example/test.mp4", "https://video-a.example/test.mp4", "", null, 0)

    @JvmField
    val secondary = VideoConfigItem(50, "https://video-b.example/test.mp4", "https://video-b.example/test.mp4", "", null, 0)
}
