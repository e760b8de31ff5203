package media

/** The media queued for the player: the stream and the title, subtitle and artwork shown for it. */
class Cache(
    @JvmField val streamUrl: String,
    @JvmField val metadataTitle: String?,
    @JvmField val metadataSubtitle: String?,
    @JvmField val metadataImageUrl: String?,
)
