package app.location

/**
 * The geo-truth service's settings: when they were fetched ([fetchedAt]) and how long they hold
 * ([maxAge]), and the least time between two sends of a FAST, MEDIUM or SLOW location, all in
 * milliseconds.
 */
open class GeoSettings(
    @JvmField val fetchedAt: Long,
    @JvmField val maxAge: Long,
    @JvmField val fastInterval: Long,
    @JvmField val mediumInterval: Long,
    @JvmField val slowInterval: Long,
)
