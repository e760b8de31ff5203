/*
 * Runs one collection of a channel flow: a producer coroutine executes the flow's collectTo into a
 * new channel, while the calling coroutine drains that channel into the receiver.
 */
package app.flow

import channels.ProducerJob
import factory.ChannelFactory
import streams.ChannelEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

class CollectFlowSuspend<T>(
    @JvmField val receiver: FlowCollector<T>,
    @JvmField val channelFlow: ChannelFlow<T>
) {
    suspend fun collectIn(scope: CoroutineScope) {
        // An unspecified capacity (-3) becomes the default buffered capacity (-2)
        val newCapacity = if (channelFlow.capacity == -3) {
            -2
        } else {
            channelFlow.capacity
        }
        // ATOMIC start makes the producer begin running even if its job is cancelled before it is
        // dispatched.
        val emitMode = CoroutineStart.ATOMIC
        val emit = SharedFlowEmitSuspend(channelFlow)
        val newChannel = ChannelFactory.create(newCapacity, 4, channelFlow.onBufferOverflow)
        val newContext = scope.newCoroutineContext(channelFlow.context)
        val collector = ProducerJob(newContext, newChannel)
        collector.start(emitMode, collector, emit::emitTo)
        ChannelEmitter.emitAll(receiver, collector, true)
    }
}
