package scalars

import io.reactivex.MaybeSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import reactive.Observable

/** The result of [mapper] for the one value [value] (concatMapMaybe over a single value). */
class ScalarObservable(
    val value: Any,
    val mapper: Function<Any?, MaybeSource<Any?>>,
    val kind: Int
) : Observable() {
    override fun subscribeActual(observer: Observer<in Any?>) {
        io.reactivex.Observable.just(value).concatMapMaybe(mapper).subscribe(observer)
    }
}
