/*
 * Supplies fixed settings for a metric queue: a capacity of 170, a queue name, the Metric element
 * class and a maximum size of 61440.
 */
package alarm.pipeline

import app.view.support.BuildConfigWrapper
import com.criteo.publisher.csm.Metric

class MetricQueueConfig(private val buildConfigWrapper: BuildConfigWrapper) : MetricQueueSettings {
    public override fun getCapacity(): Int {
        return 170
    }

    public override fun getQueueName(): String {
        return "criteo_metrics_queue"
    }

    public override fun getMetricClass(): Class<Metric> {
        return Metric::class.java
    }

    public override fun getMaxSize(): Int {
        return 61440
    }
}
