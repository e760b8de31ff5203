// Compile-time stand-in for RxJava 2's scheduler registry under the merged name that
// app/lambdas/WorldFragmentLambda.kt's kind 1 uses. The app never constructs that kind: nothing here
// runs.
package schedulers

/** Stand-in; see the top of this file. */
object SchedulerRegistry {
    @JvmStatic
    val io: Any get() = unreachable()

    @JvmStatic
    val computation: Any get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("RxJava internal: not reachable from the app")
