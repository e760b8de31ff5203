package mappers

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** Hands each item on at once, as a stream of its own. */
class StreamMapper : Function<Any, Publisher<Any?>> {
    override fun apply(item: Any): Publisher<Any?> = Flowable.just(item)
}
