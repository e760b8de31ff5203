package observables

import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import reactive.Observable

/** The first value of [source], or nothing when it completes empty (RxJava's firstElement). */
class ObservableWrapper(val source: Observable) : Maybe<Any?>() {
    override fun subscribeActual(observer: MaybeObserver<in Any?>) {
        source.firstElement().subscribe(observer)
    }
}
