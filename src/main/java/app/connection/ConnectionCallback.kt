package app.connection

import android.support.v4.media.session.MediaControllerCompat

/**
 * Told when the media browser connection is made, with the controller of the session, and when
 * it is lost.
 */
interface ConnectionCallback {
    fun onConnected2(dataSource: MediaControllerCompat)

    fun onDisconnected() {}
}
