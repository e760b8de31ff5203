package operators

import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import org.reactivestreams.Subscriber

/** The items of [source], each handed on [time] [unit] later on [scheduler]. */
class TimedOperator(
    private val source: Flowable<Any?>,
    private val time: Long,
    private val unit: TimeUnit,
    private val scheduler: Scheduler,
) : Flowable<Any?>() {
    override fun subscribeActual(s: Subscriber<in Any?>) {
        source.delay(time, unit, scheduler).subscribe(s)
    }
}
