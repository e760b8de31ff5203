// Stand-in for Google Cast (not served here): there is no receiver until one is given.
package com.google.android.gms.cast.framework

import android.os.Handler
import android.os.Looper

/**
 * Holds the current cast session. No receiver is found on this machine, so there is none until
 * one is given with [startSession]; listeners hear each start and end. As the framework does, it
 * ends a session in steps, each on the main looper: ending, the receiver's stop, ended.
 */
class SessionManager {
    private val listeners = ArrayList<SessionManagerListener<CastSession>>()

    var currentCastSession: CastSession? = null
        private set

    fun addSessionManagerListener(listener: SessionManagerListener<CastSession>, sessionClass: Class<CastSession>) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeSessionManagerListener(listener: SessionManagerListener<CastSession>, sessionClass: Class<CastSession>) {
        listeners.remove(listener)
    }

    /** Connects to the receiver of [session], once the current session has ended. */
    fun startSession(session: CastSession) = post(endSteps(true) + {
        listeners.toList().forEach { it.onSessionStarting(session) }
        currentCastSession = session
        listeners.toList().forEach { it.onSessionStarted(session, session.sessionId) }
    })

    /** Ends the current session; [stopCasting] also stops what the receiver plays. */
    fun endCurrentSession(stopCasting: Boolean) = post(endSteps(stopCasting))

    private fun endSteps(stopCasting: Boolean): List<() -> Unit> {
        val session = currentCastSession ?: return emptyList()
        return listOf(
            { listeners.toList().forEach { it.onSessionEnding(session) } },
            { if (stopCasting) session.remoteMediaClient?.stop() },
            {
                currentCastSession = null
                listeners.toList().forEach { it.onSessionEnded(session, 0) }
            },
        )
    }

    /** Runs [steps] in turn, each as a main-looper step of its own. */
    private fun post(steps: List<() -> Unit>) {
        if (steps.isEmpty()) return
        Handler(Looper.getMainLooper()).post {
            steps.first()()
            post(steps.drop(1))
        }
    }
}
