/*
 * Exposes a channel flow's collectTo as the producer block that CollectFlowSuspend starts.
 */
package app.flow

import kotlinx.coroutines.channels.ProducerScope

class SharedFlowEmitSuspend<T>(@JvmField val receiver: ChannelFlow<T>) {
    suspend fun emitTo(producer: ProducerScope<T>) = receiver.collectTo(producer)
}
