package connection

/** Told when the connection to the playback service is made or lost. */
typealias BrowserConnectionCallback = media.router.SdkCallback
