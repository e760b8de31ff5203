// Compile-time stand-in for a grpc-core internal task (the managed channel's picker-exit task)
// under the obfuscated name that GrpcCases.kt's resolveRequest (a case moved out of
// HomeTabsRepository) schedules. The app never calls that case.
package bb

/** Stands for the channel's internal task of [kind] for [owner]. */
class c_2(owner: Any?, kind: Int) : Runnable {
    override fun run(): Unit =
        throw UnsupportedOperationException("grpc-core internal: not reachable from the app")
}
