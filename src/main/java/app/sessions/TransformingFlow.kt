/*
 * Flow wrapper whose kind picks the behavior: kinds 0 and 1 route values through a
 * MappingCollector bound to the transform, and any other kind uses the transform as an error
 * handler.
 */
package app.sessions

import app.location.LocationTracker
import app.wiring.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class TransformingFlow (
        private val upstream: Flow<Any?>,
        private val transform: Any,
        private val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(MappingCollector(1, collector, transform as SessionRepository))
            1 -> upstream.collect(MappingCollector(2, collector, transform as LocationTracker))
            else -> {
                val handler = transform as suspend FlowCollector<Any?>.(Throwable) -> Unit
                // Upstream exceptions reach the handler with the downstream collector as receiver,
                // so anything it emits goes straight downstream.
                upstream.catch { err -> collector.handler(err) }.collect(collector)
            }
        }
    }

}
