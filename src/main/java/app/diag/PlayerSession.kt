package app.diag



/**
 * One video test as the job set it up: the [player], the platform and resource it plays, the URL
 * format the resource goes into, the getters that resolve it and the test length.
 */
class PlayerSession(
    @JvmField val player: Player?,
    @JvmField val platform: VideoPlatform,
    @JvmField val resource: String,
    @JvmField val location: String?,
    @JvmField val videoResourceGetter: VideoResourceGetter?,
    @JvmField val testLength: Long,
    @JvmField val remoteResourceGetter: RemoteResourceGetter?,
)
