package disposable

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The disposables of a view's pending requests, cleared together (RxJava's CompositeDisposable). */
class DisposableSet(val kind: Int) {
    private val set = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = set.add(disposable)

    fun clear() = set.clear()
}
