// Compile-time stand-in for a bundled library's executor holder under the obfuscated name r.a_2,
// whose background executor app/compat/DispatchExecutor.java's default kind (a copy of the
// library's executors, which the app never constructs) runs tasks on: nothing here runs.
package r

import java.util.concurrent.Executor

/** Stand-in for the library's executors. */
class a_2 private constructor() {
    @JvmField val a: ExecutorHolder? = null

    companion object {
        @JvmStatic
        fun B(): a_2 = throw UnsupportedOperationException("library internal: not reachable from the app")
    }
}

/** Stand-in for the holder of the background executor. */
class ExecutorHolder private constructor() {
    @JvmField val b: Executor? = null

    init {
        throw UnsupportedOperationException("library internal: not reachable from the app")
    }
}
