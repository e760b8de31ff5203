package app.playback

/**
 * The service that shows the playback state (MediaService2); the presenter updates it.
 */
interface ServiceContext
