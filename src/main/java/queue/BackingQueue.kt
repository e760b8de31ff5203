package queue

import alarm.pipeline.ExecutionPipeline
import com.criteo.publisher.csm.Metric

/** The queue that the ad metrics are kept in. */
class BackingQueue : ExecutionPipeline<Metric>
