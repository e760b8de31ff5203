package app.flow

import streams.Collector

/**
 * Binds a collector so its emit can be passed around as a one-argument suspend function.
 */
class EmitSuspendLambda(@JvmField val receiver: Collector<Any?>) {
    suspend fun emitValue(value: Any?) {
        receiver.emit(value)
    }
}
