package media.router

import app.json.AdPreferencesDataSource

/**
 * Told when the connection to the playback service is made or lost, and when the media router
 * is ready. Each call does nothing unless overridden.
 */
interface SdkCallback {
    fun onConnected(dataSource: AdPreferencesDataSource) {}

    fun onDisconnected() {}

    fun onMediaRouterReady(router: AdPreferencesDataSource) {}
}
