package observables

import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Observable

/** The first value of [source], or nothing when it completes empty (RxJava's firstElement). */
class ObservableWrapper(val source: Observable<Any?>) : Maybe<Any?>() {
    override fun subscribeActual(observer: MaybeObserver<in Any?>) {
        source.firstElement().subscribe(observer)
    }
}
