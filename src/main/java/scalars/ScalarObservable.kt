package scalars

import io.reactivex.MaybeSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import io.reactivex.Observable

/** The result of [mapper] for the one value [value] (concatMapMaybe over a single value). */
class ScalarObservable(
    val value: Any,
    val mapper: Function<Any?, MaybeSource<Any?>>,
    val kind: Int
) : Observable<Any?>() {
    override fun subscribeActual(observer: Observer<in Any?>) {
        Observable.just(value).concatMapMaybe(mapper).subscribe(observer)
    }
}
