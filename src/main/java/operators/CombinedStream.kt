package operators

import io.reactivex.Flowable
import io.reactivex.functions.Function
import mappers.StreamMapper
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * The items of [sources] taken one from each at a time and combined by [zipper] (a function of the
 * array of items), each source buffering up to [bufferSize] items.
 */
class CombinedStream(
    private val sources: Array<Flowable<Any?>>,
    private val zipper: Any,
    private val bufferSize: Int,
) : Flowable<Any?>() {
    override fun subscribeActual(s: Subscriber<in Any?>) {
        @Suppress("UNCHECKED_CAST")
        Flowable.zipArray(zipper as Function<in Array<Any>, out Any?>, false, bufferSize, *sources).subscribe(s)
    }

    /** Each combined item handed through [mapper] as a stream of its own, merged. */
    @Suppress("UNCHECKED_CAST")
    fun transform(mapper: StreamMapper): Flowable<Any?> = flatMap(mapper as Function<Any?, Publisher<Any?>>)
}
