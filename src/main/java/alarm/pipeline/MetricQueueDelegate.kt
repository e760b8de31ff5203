/*
 * Exposes a BackingQueue as an ExecutionPipeline of Metric by forwarding every interface call to
 * it.
 */
package alarm.pipeline

import com.criteo.publisher.csm.Metric
import queue.BackingQueue

internal class MetricQueueDelegate(private val delegate: BackingQueue) :
    ExecutionPipeline<Metric> by delegate
