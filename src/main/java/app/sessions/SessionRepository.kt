/*
 * Reads the context's data store, passes errors to a handler, maps each value through a collector
 * tied to this repository, and caches every result in latestSession.
 */
package app.sessions

import android.content.Context
import app.datastore.createPangleAdapter
import app.wiring.FlowErrorLambda
import com.google.ads.mediation.pangle.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class SessionRepository (
        val context: Context,
        val scope: CoroutineContext
) : SessionStore {

    val latestSession = AtomicReference<Any?>()

    val sessions = TransformingFlow(
            TransformingFlow(context.dataStore.data, FlowErrorLambda(3, null, 1), 2),
            this,
            0
    )

    init {
        // Property initializers run before init, so sessions already exists here; latestSession
        // stays null until the first value arrives.
        CoroutineScope(scope).launch {
            sessions.collect { latestSession.set(it) }
        }
    }

    companion object {
        private val Context.dataStore by createPangleAdapter(SessionStoreConfig.storeName, a_2(SessionStoreFallback.handler, 3))
    }

}
