package mediarouter

import android.content.Context
import app.json.MultiTaskHolder
import cast.CastConnectionState
import cast.CastManager
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The connection state of the cast session: [states] follows the session manager of the cast
 * context given to [attach], from its first session event on (a later subscriber gets the latest
 * state first). [stop] ends it.
 */
class MediaRouterConnection(private val context: Context) {
    private val subject: BehaviorSubject<CastConnectionState> = BehaviorSubject.create()

    private var sessionListener: MultiTaskHolder? = null
    private var castContext: CastContext? = null

    /** True once [stop] was called. */
    var stopped = false
        private set

    /** The connection states, the current one first. */
    val states: Observable<CastConnectionState>
        get() = subject

    /** Follows the sessions of [castContext]. */
    fun attach(castContext: CastContext) {
        if (stopped || this.castContext === castContext) return
        val listener = MultiTaskHolder(0, subject, CastManager(context))
        castContext.sessionManager.addSessionManagerListener(listener, CastSession::class.java)
        this.castContext = castContext
        sessionListener = listener
    }

    /** Stops following the sessions and completes [states]. */
    fun stop() {
        stopped = true
        sessionListener?.let { castContext?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java) }
        sessionListener = null
        subject.onComplete()
    }
}
