package app.flow

import streams.Collector

/**
 * Exposes collectGuarded as a one-argument suspend function for the given flow.
 */
class EmitToCollectorSuspend<T>(@JvmField val receiver: GuardedFlow<T>) {
    suspend fun collectFrom(collector: Collector<T>) = receiver.collectGuarded(collector)
}
