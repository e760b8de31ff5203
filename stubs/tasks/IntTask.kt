/*
 * Compile-time stand-in for the task that gRPC's application-thread deframer listener posts to
 * hand a read byte count to its stored listener (an anonymous class inside grpc-core), as
 * app.bridge.MultiHolder's type 22 makes it. The app never constructs type 22 (it builds
 * MultiHolder only as types 12, 14 and 27), so this is not reached; it throws.
 */
package tasks

class IntTask(holder: Any?, value: Int, kind: Int) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("gRPC internal: not reachable from the app")
    }
}
