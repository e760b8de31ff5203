/*
 * Holds a collector and forwards each value passed to emitValue to its emit.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class EmitSuspendLambda(@JvmField val receiver: FlowCollector<Any?>) {
    suspend fun emitValue(value: Any?) {
        receiver.emit(value)
    }
}
