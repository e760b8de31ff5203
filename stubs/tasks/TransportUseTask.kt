// Compile-time stand-in for gRPC's queued in-use update of a subchannel transport, as
// app/rules/ServiceHelper.kt's transport listener queues it. The app never constructs that case:
// nothing here runs.
package tasks

import transport.TrackedTransport
import transport.TransportManager

/** Stand-in; see the top of this file. */
class TransportUseTask(transport: TransportManager, inUse: Boolean, target: TrackedTransport, kind: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("gRPC internal: not reachable from the app")
}
