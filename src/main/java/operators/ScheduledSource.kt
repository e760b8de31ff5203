package operators

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler

/**
 * Hands the items and the end of [source] on to the observer on [scheduler]. [type] 0 is the only
 * form.
 */
class ScheduledSource<T : Any>(
    private val source: ObservableSource<T>,
    private val scheduler: Scheduler,
    private val type: Int,
) : Observable<T>() {
    public override fun subscribeActual(observer: Observer<in T>) {
        Observable.wrap(source).observeOn(scheduler).subscribe(observer)
    }
}
