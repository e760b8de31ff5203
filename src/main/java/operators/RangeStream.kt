package operators

import io.reactivex.Flowable
import org.reactivestreams.Subscriber

/** The numbers 0 and 1: paired with a stream of failures, it allows two retries. */
class RangeStream : Flowable<Any?>() {
    override fun subscribeActual(s: Subscriber<in Any?>) {
        Flowable.range(0, 2).subscribe(s)
    }
}
