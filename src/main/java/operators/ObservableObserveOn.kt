package operators

import io.reactivex.MaybeObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/** Hands the events of a Maybe to [downstream] on [scheduler] (RxJava's observeOn). */
class ObservableObserveOn(val downstream: MaybeObserver<in Any?>, val scheduler: Scheduler) : MaybeObserver<Any?> {
    override fun onSubscribe(d: Disposable) = downstream.onSubscribe(d)

    override fun onSuccess(t: Any) {
        scheduler.scheduleDirect { downstream.onSuccess(t) }
    }

    override fun onError(e: Throwable) {
        scheduler.scheduleDirect { downstream.onError(e) }
    }

    override fun onComplete() {
        scheduler.scheduleDirect { downstream.onComplete() }
    }
}
