package app.flow

import channels.Producer

/**
 * Wraps collectTo so it can be passed as the producer's body.
 */
class SharedFlowEmitSuspend<T>(@JvmField val receiver: ChannelFlow<T>) {
    suspend fun emitTo(producer: Producer<T>) = receiver.collectTo(producer)
}
