/*
 * Compile-time stand-in for MediaSessionCompat's private implementation object, which
 * app.bridge.MultiHolder's type 8 (routeAudioToLocal) reads to reach the framework session. The
 * app never constructs type 8 (it builds MultiHolder only as types 12, 14 and 27), so this is not
 * reached; it throws.
 */
package app.bridge

import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat

/** The implementation object, holding the framework session. */
interface MediaSessionImpl {
    val a: MediaSession
}

val MediaSessionCompat.a: MediaSessionImpl
    get() = throw UnsupportedOperationException("MediaSessionCompat internal: not reachable from the app")
