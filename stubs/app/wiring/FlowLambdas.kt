// Compile-time stand-ins for suspend lambdas and a collector that kotlinx.coroutines and Firebase
// Sessions generate, which app/wiring/WrappedFlow.kt's kind 0 (the combine transform) and
// app/sessions/TransformingFlow.kt and SessionRepository.kt (the session store's map and catch)
// build. The app never constructs WrappedFlow, TransformingFlow or SessionRepository (the served
// libraries run their own): nothing here runs.
package app.wiring

import kotlinx.coroutines.flow.FlowCollector

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("kotlinx.coroutines internal: not reachable from the app")

/** Stand-in for combine's transform lambda. */
class CombineTransform(arity: Int, completion: Any?, kind: Int) {
    init {
        unreachable()
    }
}

/** Stand-in for the session store's catch lambda. */
class FlowErrorLambda(arity: Int, completion: Any?, kind: Int) {
    init {
        unreachable()
    }
}

/** Stand-in for the collector of a mapped flow. */
class MappingCollector(kind: Int, downstream: FlowCollector<Any?>, transform: Any?) : FlowCollector<Any?> {
    init {
        unreachable()
    }

    override suspend fun emit(value: Any?): Unit = unreachable()
}
