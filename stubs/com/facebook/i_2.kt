// Compile-time stand-in for the value that app/lambdas/WorldFragmentLambda.kt's kind 1 (an RxJava
// operator chain) wraps in its singles. The app never constructs that kind: nothing here runs.
package com.facebook

/** Stand-in; see the top of this file. */
class i_2(kind: Int) {
    init {
        throw UnsupportedOperationException("Library internal: not reachable from the app")
    }
}
