package operators

import io.reactivex.Observer
import io.reactivex.Observable

/** Emits the values of [source] in order, then completes (RxJava's fromIterable). */
class ObservableFromIterable(val source: Iterable<*>, val kind: Int) : Observable<Any?>() {
    override fun subscribeActual(observer: Observer<in Any?>) {
        Observable.fromIterable(source).subscribe(observer)
    }
}
