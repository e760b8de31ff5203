package alarm.pipeline

import com.criteo.publisher.csm.Metric

/** The settings of the queue that keeps the ad metrics until they are sent. */
interface MetricQueueSettings {
    /** How many metrics the queue keeps. */
    fun getCapacity(): Int

    /** The name the queue is stored under. */
    fun getQueueName(): String

    /** The class of the queued elements. */
    fun getMetricClass(): Class<Metric>

    /** The largest size the stored queue may reach, in bytes. */
    fun getMaxSize(): Int
}
