package app.flow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow whose values reach the collector only through the coroutines library's checks of the
 * flow's context and exception transparency ([AbstractFlow]); subclasses emit in [collectGuarded].
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class GuardedFlow<T> : AbstractFlow<T>() {

    abstract suspend fun collectGuarded(collector: FlowCollector<T>)

    override suspend fun collectSafely(collector: FlowCollector<T>) = collectGuarded(collector)
}
