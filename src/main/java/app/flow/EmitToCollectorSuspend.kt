/*
 * Binds a guarded flow so that collecting into a given collector runs its collectGuarded.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class EmitToCollectorSuspend<T>(@JvmField val receiver: GuardedFlow<T>) {
    suspend fun collectFrom(collector: FlowCollector<T>) = receiver.collectGuarded(collector)
}
