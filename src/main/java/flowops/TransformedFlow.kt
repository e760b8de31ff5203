package flowops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The texts of [upstream] (kind 3: each as a string without surrounding blanks). */
class TransformedFlow(val upstream: Flow<CharSequence>, val kind: Int) : Flow<CharSequence> {

    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        upstream.collect { collector.emit(it.toString().trim()) }
    }
}
