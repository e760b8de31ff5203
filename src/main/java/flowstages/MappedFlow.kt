package flowstages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The texts of [upstream] (kind 1: each text once, a repeat of the one before is skipped). */
class MappedFlow(val upstream: Flow<CharSequence>, val kind: Int) : Flow<CharSequence> {

    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        var last: String? = null
        upstream.collect {
            val text = it.toString()
            if (text != last) {
                last = text
                collector.emit(it)
            }
        }
    }
}
