// Compile-time stand-in for the defaults bridge of kotlinx.coroutines' Channel factory, which
// app/flow/CollectFlowSuspend.kt calls. The app never constructs that copy of the library's
// channel-flow machinery (the served kotlinx.coroutines runs its own): nothing here runs.
package factory

import kotlinx.coroutines.channels.BufferOverflow

/** Stand-in for the channel factory. */
object ChannelFactory {
    fun create(capacity: Int, defaultsMask: Int, onBufferOverflow: BufferOverflow): Any? =
        throw UnsupportedOperationException("kotlinx.coroutines internal: not reachable from the app")
}
