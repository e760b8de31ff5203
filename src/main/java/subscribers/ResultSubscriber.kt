package subscribers

import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.disposables.SequentialDisposable
import java.util.concurrent.atomic.AtomicReference

/**
 * Subscribes to a Maybe for [downstream] and hands it its events; disposing it disposes the
 * subscription and the scheduled subscribe task held in [task] (RxJava's subscribeOn).
 */
class ResultSubscriber(val downstream: MaybeObserver<in Any?>) : AtomicReference<Disposable>(),
    MaybeObserver<Any?>, Disposable {

    @JvmField
    val task = SequentialDisposable()

    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    override fun onSuccess(t: Any) = downstream.onSuccess(t)

    override fun onError(e: Throwable) = downstream.onError(e)

    override fun onComplete() = downstream.onComplete()

    override fun dispose() {
        DisposableHelper.dispose(this)
        task.dispose()
    }

    override fun isDisposed(): Boolean = DisposableHelper.isDisposed(get())
}
