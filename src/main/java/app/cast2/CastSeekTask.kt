/*
 * Runnable whose kind chooses both the work and how primary and secondary are cast. Kind 0 seeks a
 * RemoteMediaClient, and kind 1 updates the session state kept in SessionTracker. Kinds 2 to 4
 * forward to static methods, and any other kind reports a rendered frame through the player's
 * analytics. The two constructors set the same fields and differ only in argument order.
 */
package app.cast2

import android.content.Context
import androidx.recyclerview.widget.b_2
import com.applovin.impl.tb_2
import com.applovin.impl.wq
import com.applovin.impl.yl
import com.facebook.internal.q_2
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import app.rules.PlayerCallbacks
import app.json.AdPreferencesDataSource
import callbacks.IndexedEvent
import callbacks.RenderedFrameEvent
import sessiontrack.SessionLogger
import sessiontrack.SessionTracker

class CastSeekTask : Runnable {
    @JvmField val kind: Int
    @JvmField val time: Long
    @JvmField val primary: Any?
    @JvmField val secondary: Any?

    constructor(time: Long, primary: Any?, secondary: Any?, kind: Int) {
        this.time = time
        this.primary = primary
        this.secondary = secondary
        this.kind = kind
    }

    constructor(primary: Any?, secondary: Any?, time: Long, kind: Int) {
        this.primary = primary
        this.secondary = secondary
        this.time = time
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> {
                val client = primary as RemoteMediaClient
                val loader = secondary as CastPlayer
                val seekOptions = MediaSeekOptions.Builder()
                    .setPosition(time)
                    .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
                    .setCustomData(null)
                    .build()
                // The seek keeps the current play or pause state, and its result goes to a
                // LoadSuccessCallback for the CastPlayer.
                val request = client.seek(seekOptions)
                request.setResultCallback(LoadSuccessCallback(loader))
            }

            1 -> {
                val str = primary as String
                val context = secondary as Context?
                val f = SessionTracker.currentSession
                // The value read from c is the time that the previous run of this branch stamped
                // into it below.
                val locationTimestamp = if (f == null) null else f.c as Long?

                if (SessionTracker.currentSession == null) {
                    SessionTracker.currentSession = b_2(time, null)
                    val h = SessionTracker.appId
                    SessionLogger.onSessionStart(context, str, h)
                } else if (locationTimestamp != null) {
                    // This is the gap in milliseconds since the last stamp. Over the limit of
                    // config.b seconds (60 when q_2.b returns null) the session is ended and
                    // restarted at time. A gap over one second but within the limit only
                    // increments a. Example: stamp 10000 and time 75000 give a gap of 65000, which
                    // is over 60000, so the session restarts; time 12500 gives a gap of 2500, so a
                    // is incremented.
                    val diff = time - locationTimestamp
                    val config = q_2.b(com.facebook.j_2.b())
                    if (diff > (if (config == null) 60 else config.b) * 1000) {
                        SessionLogger.onSessionEnd(str, SessionTracker.currentSession, SessionTracker.appId)
                        val h = SessionTracker.appId
                        SessionLogger.onSessionStart(context, str, h)
                        SessionTracker.currentSession = b_2(time, null)
                    } else if (diff > 1000L) {
                        SessionTracker.currentSession?.let { it.a++ }
                    }
                }
                SessionTracker.currentSession?.let { it.c = time }
                SessionTracker.currentSession?.let { it.o() }
            }

            2 -> tb_2.f(primary as tb_2?, secondary as Context?, time)
            3 -> wq.a_2.e(primary as wq.a_2?, secondary, time)
            4 -> yl.a(primary as yl?, secondary as Thread?, time)
            else -> {
                val c = primary as AdPreferencesDataSource
                val o = (c.eventTarget as PlayerCallbacks).player
                val analytics = o.analytics
                val eventTime = analytics.currentEventTime()
                analytics.sendEvent(eventTime, 26, RenderedFrameEvent(eventTime, secondary, time))
                // The extra listener event is sent only when the frame went to the player's
                // current videoOutput, compared by identity.
                if (o.videoOutput === secondary) {
                    o.listeners.send(26, IndexedEvent(10))
                }
            }
        }
    }
}
