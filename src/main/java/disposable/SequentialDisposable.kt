package disposable

/** RxJava's disposable container whose content can be replaced. */
typealias SequentialDisposable = io.reactivex.internal.disposables.SequentialDisposable
