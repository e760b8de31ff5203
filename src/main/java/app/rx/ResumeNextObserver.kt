package app.rx

import android.content.Context
import app.ui.callbacks.DatabaseCallback
import io.reactivex.internal.disposables.DisposableHelper
import disposables.ArrayCompositeDisposable
import disposables.Disposable
import fatal.FatalErrors
import functions.Function
import io.reactivex.exceptions.CompositeException
import plugins.ErrorReporter
import reactive.ObservableSource
import reactive.Observer

/**
 * Observer that switches to a fallback source on the first error.
 * The same fields also hold a database configuration when built with the second constructor.
 */
@Suppress("UNCHECKED_CAST")
class ResumeNextObserver<T> : Observer<T> {
    /**
     * Typed Any? because the second constructor stores a Context, a name and a DatabaseCallback in
     * these fields. The observer methods cast them back and work only for the first constructor.
     */
    @JvmField
    val downstream: Any?

    @JvmField
    val resumeFunction: Any?

    @JvmField
    val disposables: Any?

    @JvmField
    var resumed = false

    @JvmField
    var finished = false

    constructor(
        downstream: Observer<T>,
        resumeFunction: Function<in Throwable, out ObservableSource<out T>>,
    ) {
        this.downstream = downstream
        this.resumeFunction = resumeFunction
        disposables = ArrayCompositeDisposable(2)
    }

    constructor(
        context: Context,
        name: String?,
        callback: DatabaseCallback,
        resumed: Boolean,
        finished: Boolean,
    ) {
        downstream = context
        resumeFunction = name
        disposables = callback
        this.resumed = resumed
        this.finished = finished
    }

    override fun onSubscribe(d: Disposable) {
        DisposableHelper.replace(disposables as ArrayCompositeDisposable, d)
    }

    override fun onNext(t: T) {
        if (finished) return
        (downstream as Observer<T>).onNext(t)
    }

    /**
     * Sets both flags, so a later error goes to ErrorReporter instead of downstream.
     */
    override fun onComplete() {
        if (finished) return
        finished = true
        resumed = true
        (downstream as Observer<T>).onComplete()
    }

    /**
     * The first error switches to the fallback once. A later error goes downstream, or to
     * ErrorReporter if the stream has already completed.
     */
    override fun onError(e: Throwable) {
        val downstream = downstream as Observer<T>
        if (resumed) {
            if (finished) {
                ErrorReporter.onError(e)
                return
            }
            downstream.onError(e)
            return
        }

            // Set before calling resumeFunction, so an error from the fallback source is passed
            // downstream rather than resumed again.
            resumed = true

            val next: ObservableSource<out T>?
            try {
                next = (resumeFunction as Function<in Throwable, out ObservableSource<out T>>).apply(e)
            } catch (ex: Throwable) {
                // Fatal errors are rethrown. Others are combined with the original error so that
                // neither is lost.
                FatalErrors.throwIfFatal(ex)
                downstream.onError(CompositeException(e, ex))
                return
            }
        if (next == null) {
            val npe = NullPointerException("Observable is null")
            // Keeps the original error as the cause of the null-source error.
            npe.initCause(e)
            downstream.onError(npe)
            return
        }

        // Resubscribes this same observer, so its flags carry over to the fallback stream.
        next.subscribe(this)

    }
}
