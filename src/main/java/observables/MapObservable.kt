package observables

import io.reactivex.MaybeSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import io.reactivex.Observable

/**
 * Maps each value of [source] to a Maybe with [mapper] and emits their results one after the
 * other (RxJava's concatMapMaybe); [prefetch] values are mapped ahead.
 */
class MapObservable(
    val source: Observable<Any?>,
    val mapper: Function<Any?, MaybeSource<Any?>>,
    val prefetch: Int,
    val kind: Int
) : Observable<Any?>() {
    override fun subscribeActual(observer: Observer<in Any?>) {
        source.concatMapMaybe(mapper, prefetch).subscribe(observer)
    }
}
