package operators

import io.reactivex.Observer
import reactive.Observable

/** Emits the values of [source] in order, then completes (RxJava's fromIterable). */
class ObservableFromIterable(val source: Iterable<*>, val kind: Int) : Observable() {
    override fun subscribeActual(observer: Observer<in Any?>) {
        io.reactivex.Observable.fromIterable(source).subscribe(observer)
    }
}
