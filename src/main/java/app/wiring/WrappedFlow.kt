/*
 * Implements Flow with four collection strategies chosen by kind: combine an array of flows, emit
 * source once, run a collector block through SafeCollector, or run a block inside flowScope. Each
 * collect reinterprets source by unchecked cast, so source and kind must match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.wiring

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.internal.flowScope

/**
 * Shared flow body; [kind] selects how [source] is collected.
 */
class WrappedFlow(
    val source: Any?,
    val kind: Int,
) : Flow<Any?> {

    /** A flow that emits a single [SharingCommand.START]. */
    constructor() : this(SharingCommand.START, 1)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val flows = source as Array<Flow<Any>>
                // Uses ProviderThunk kind 0 as the array factory sized to flows, and
                // CombineTransform as the transform.
                collector.combineInternal(
                    flows,
                    ProviderThunk(flows, 0) as () -> Array<Any?>,
                    CombineTransform(3, null, 0) as suspend FlowCollector<Any?>.(Array<Any>) -> Unit,
                )
            }
            1 -> collector.emit(source)
            2 -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Runs in finally, so the collector is released even when the block throws or
                    // is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> flowScope {
                (source as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit).invoke(this, collector)
            }
        }
    }
}
