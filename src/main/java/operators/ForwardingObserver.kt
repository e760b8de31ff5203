package operators

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.plugins.RxJavaPlugins

/**
 * Passes everything on to [downstream] and runs [onFinally] once, after the stream ended or the
 * subscription was disposed. [type] 1 is the only form.
 */
class ForwardingObserver<T : Any>(
    private val downstream: Observer<in T>,
    private val onFinally: Action,
    private val type: Int,
) : Observer<T>, Disposable {
    private var upstream: Disposable? = null
    private var finished = false

    override fun onSubscribe(d: Disposable) {
        upstream = d
        downstream.onSubscribe(this)
    }

    override fun onNext(t: T) = downstream.onNext(t)

    override fun onError(e: Throwable) {
        downstream.onError(e)
        runFinally()
    }

    override fun onComplete() {
        downstream.onComplete()
        runFinally()
    }

    override fun dispose() {
        upstream?.dispose()
        runFinally()
    }

    override fun isDisposed(): Boolean = upstream?.isDisposed ?: false

    private fun runFinally() {
        if (finished) return
        finished = true
        try {
            onFinally.run()
        } catch (e: Throwable) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
        }
    }
}
