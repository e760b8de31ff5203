package app.cast2

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.tappx.image.A0_2
import ud.Q

/**
 * Holds the cast context and session state and exposes the current [RemoteMediaClient].
 */
class CastPlayer (context: Context) {
    val disposables: md.a_2 = md.a_2(0)
    val applicationContext: Context = context.applicationContext
    var loading: Boolean = false
    var adController: A0_2? = null
    var castConnected = false
    var sessionReady = false
    var castContext: CastContext? = null
    val sessionCallbacks = RemoteCallback(this)

    init {
        // Captured before subscribing and handed to the timed task as its start time.
        val startTime = System.nanoTime()
        val source = td.b_2(2, td.d_2(CastInitTask(this, 0), 2), ld.b_2.a())
        val flowable: kd.d_2<*> = if ((source as Any) is rd.b_2<*>) (source as rd.b_2<*>).b() else td.k_2(source, 0)
        val publisher: kf.a_2<*> = Q(flowable, FunctionAdapter(0, TimedTaskFunction(this, startTime, 0)), 1)
        val subscriber = md.c_2(3)
        // subscribe; failures other than NPE go to the global error handler and surface as NPE
        try {
            publisher.a(td.e_2(subscriber))
        } catch (e: NullPointerException) {
            // NullPointerExceptions pass through unchanged rather than being wrapped again.
            throw e
        } catch (e: Throwable) {
            a.a_2.r(e)
            M8.p_2.p(e)
            val npe = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            npe.initCause(e)
            throw npe
        }
        // The subscriber is added only after subscribing succeeded; a thrown error skips it.
        disposables.a(subscriber)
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
