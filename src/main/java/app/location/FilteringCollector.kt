package app.location

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow's collector that passes on to [downstream] only the values that [predicate] accepts, in
 * their order; the others are dropped.
 */
class FilteringCollector(
    private val downstream: FlowCollector<Any?>,
    private val predicate: suspend (Any?) -> Boolean,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
