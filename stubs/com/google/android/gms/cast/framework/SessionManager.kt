// Stand-in for Google Cast (not served here): there is no receiver until one is given.
package com.google.android.gms.cast.framework

/**
 * Holds the current cast session. No receiver is found on this machine, so there is none until
 * one is given with [startSession]; listeners hear each start and end.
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

    /** Connects to the receiver of [session], ending the current session first. */
    fun startSession(session: CastSession) {
        endCurrentSession(true)
        listeners.toList().forEach { it.onSessionStarting(session) }
        currentCastSession = session
        listeners.toList().forEach { it.onSessionStarted(session, session.sessionId) }
    }

    /** Ends the current session; [stopCasting] also stops what the receiver plays. */
    fun endCurrentSession(stopCasting: Boolean) {
        val session = currentCastSession ?: return
        listeners.toList().forEach { it.onSessionEnding(session) }
        if (stopCasting) session.remoteMediaClient?.stop()
        currentCastSession = null
        listeners.toList().forEach { it.onSessionEnded(session, 0) }
    }
}
