package app.cast2

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.tappx.image.A0_2
import androidx.core.content.ContextCompat
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import cast.CastContextLoader
import mediarouter.MediaRouterConnection

/**
 * Holds the cast context and session state and exposes the current [RemoteMediaClient].
 */
class CastPlayer (context: Context) : CastContextLoader {
    val disposables = CompositeDisposable()
    val applicationContext: Context = context.applicationContext
    var loading: Boolean = false
    var adController: A0_2? = null
    var castConnected = false
    var sessionReady = false
    var castContext: CastContext? = null
        set(value) { field = value; value?.let { connectionTracker.attach(it) } }
    val sessionCallbacks = RemoteCallback(this)

    /** The cast connection state; stopping it also ends the set-up retries. */
    val connectionTracker = MediaRouterConnection(applicationContext)

    override var ready: Boolean
        get() = sessionReady
        set(value) { sessionReady = value }

    override val stopped: Boolean
        get() = connectionTracker.stopped

    init {
        // Captured before subscribing and handed to the timed task as its start time.
        val startTime = System.nanoTime()
        // The cast context is set up on the main thread; each completion goes through the timed
        // task, which sets it up again 5 seconds later or ends the retries.
        val subscriber = Completable.fromRunnable(CastInitTask(this, 0))
            .subscribeOn(Schedulers.from(ContextCompat.getMainExecutor(applicationContext)))
            .toFlowable<Any?>()
            .repeatWhen { TimedTaskFunction(this, startTime, 0).invoke(it) as Publisher<*> }
            .subscribe()
        disposables.add(subscriber)
    }

    val remoteMediaClient: RemoteMediaClient?
        get() {
            if (castConnected) {
                // castContext must be set whenever castConnected is true, or this throws; without
                // a current session this gives null.
                return castContext!!.sessionManager.currentCastSession?.remoteMediaClient
            }
            return null
        }
}
