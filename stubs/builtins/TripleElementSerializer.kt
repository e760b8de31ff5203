// Compile-time stand-in for kotlinx.serialization's internal TripleSerializer, as
// app/lambdas/WorldFragmentLambda.kt's kind 9 reads its element serializers. The app never constructs
// that kind: nothing here runs.
package builtins

import kotlinx.serialization.KSerializer

/** Stand-in; see the top of this file. */
class TripleElementSerializer {
    val firstSerializer: KSerializer<*> get() = unreachable()
    val secondSerializer: KSerializer<*> get() = unreachable()
    val thirdSerializer: KSerializer<*> get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("kotlinx.serialization internal: not reachable from the app")
