package support

/** The playback service's session controller: its playback state and metadata. */
typealias PlaybackSnapshot = android.support.v4.media.session.MediaControllerCompat
