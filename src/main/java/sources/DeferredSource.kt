package sources

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.internal.disposables.EmptyDisposable
import java.util.concurrent.Callable

/**
 * Asks [supplier] for the source at each subscription and subscribes to it; a failing supplier
 * gives its error. [type] 1 is the only form.
 */
class DeferredSource<T : Any>(
    private val supplier: Callable<out ObservableSource<out T>>,
    private val type: Int,
) : Observable<T>() {
    public override fun subscribeActual(observer: Observer<in T>) {
        val source = try {
            supplier.call() ?: throw NullPointerException("The supplier returned a null ObservableSource")
        } catch (e: Throwable) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e)
            EmptyDisposable.error(e, observer)
            return
        }
        source.subscribe(observer)
    }
}
