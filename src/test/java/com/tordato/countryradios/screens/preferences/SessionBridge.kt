package com.tordato.countryradios.screens.preferences

import android.media.MediaMetadata
import android.media.Rating
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import com.garlano.ituner.media.service2.MediaService2
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Robolectric's framework media session drops what a controller sends it; this hands the
 * controllers' commands, play requests, skips, ratings and media keys of [service]'s session to the session's own
 * callback, as Android would. [install] reaches the controllers made from then on; the session's
 * own controller (media buttons) is reached as well.
 */
class SessionBridge(private val service: MediaService2) {
    private val callback: MediaSessionCompat.Callback = playback.MediaSessionCallback(service)

    private val binder: Any = Class.forName("android.media.session.ISessionController").let { type ->
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val a = args ?: emptyArray()
            when (method.name) {
                "sendCommand" -> callback.onCommand(a[1] as String?, a[2] as Bundle?, a[3] as ResultReceiver?)
                "playFromMediaId" -> callback.onPlayFromMediaId(a[1] as String?, a[2] as Bundle?)
                "play" -> callback.onPlay()
                "pause" -> callback.onPause()
                "stop" -> callback.onStop()
                "next" -> callback.onSkipToNext()
                "previous" -> callback.onSkipToPrevious()
                "rate" -> callback.onSetRating(RatingCompat.fromRating(a[1] as Rating?))
                "sendMediaButton" -> a.filterIsInstance<KeyEvent>().filter { it.action == KeyEvent.ACTION_DOWN }.forEach {
                    when (it.keyCode) {
                        KeyEvent.KEYCODE_MEDIA_STOP -> callback.onStop()
                        KeyEvent.KEYCODE_MEDIA_PAUSE -> callback.onPause()
                        KeyEvent.KEYCODE_MEDIA_PLAY -> callback.onPlay()
                    }
                }
            }
            when (method.returnType) {
                java.lang.Boolean.TYPE -> true
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        }
    }

    private fun session() =
        MediaService2::class.java.getDeclaredField("session").apply { isAccessible = true }.get(service) as MediaSessionCompat

    fun install(): SessionBridge {
        val token = service.sessionToken!!.token as MediaSession.Token
        MediaSession.Token::class.java.getDeclaredField("mBinder").apply { isAccessible = true }.set(token, binder)
        attach(session().controller)
        return this
    }

    /**
     * Hands what [controller] sends to the session's callback, and shows it the session's metadata
     * of now (Robolectric's controllers show none).
     */
    fun attach(controller: MediaControllerCompat) {
        MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
            .set(controller.mediaController, binder)
        val impl = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(session())
        val metadata = Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21")
            .getDeclaredField("mMetadata").apply { isAccessible = true }.get(impl) as MediaMetadataCompat?
        shadowOf(controller.mediaController as MediaController).setMetadata(metadata?.mediaMetadata as MediaMetadata?)
    }
}
