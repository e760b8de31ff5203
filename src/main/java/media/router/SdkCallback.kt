package media.router

import android.support.v4.media.session.MediaControllerCompat

/**
 * Told when the connection to the playback service is made or lost, and when the media router
 * is ready; each gets the session's controller. Each call does nothing unless overridden.
 */
interface SdkCallback {
    fun onConnected(controller: MediaControllerCompat) {}

    fun onDisconnected() {}

    fun onMediaRouterReady(controller: MediaControllerCompat) {}
}
