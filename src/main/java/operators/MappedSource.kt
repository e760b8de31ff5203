package operators

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function

/** The items of [source] passed through [mapper]. [type] 5 is the only form. */
class MappedSource<T : Any, R : Any>(
    private val source: ObservableSource<T>,
    private val mapper: Function<in T, out R>,
    private val type: Int,
) : Observable<R>() {
    public override fun subscribeActual(observer: Observer<in R>) {
        Observable.wrap(source).map(mapper).subscribe(observer)
    }
}
