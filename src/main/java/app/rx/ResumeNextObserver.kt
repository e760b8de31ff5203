package app.rx

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.ArrayCompositeDisposable
import io.reactivex.plugins.RxJavaPlugins

/**
 * Observer that switches to a fallback source on the first error.
 * The same fields also hold a database configuration when built with the second constructor.
 */
@Suppress("UNCHECKED_CAST")
class ResumeNextObserver<T> : Observer<T> {
    /**
     * Typed Any? because the second constructor stores a Context, a name and a
     * SupportSQLiteOpenHelper.Callback in these fields. The observer methods cast them back and work
     * only for the first constructor.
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
        callback: SupportSQLiteOpenHelper.Callback,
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
        (disposables as ArrayCompositeDisposable).replaceResource(0, d)
    }

    override fun onNext(t: T & Any) {
        if (finished) return
        (downstream as Observer<T>).onNext(t)
    }

    /**
     * Sets both flags, so a later error goes to RxJavaPlugins instead of downstream.
     */
    override fun onComplete() {
        if (finished) return
        finished = true
        resumed = true
        (downstream as Observer<T>).onComplete()
    }

    /**
     * The first error switches to the fallback once. A later error goes downstream, or to
     * RxJavaPlugins if the stream has already completed.
     */
    override fun onError(e: Throwable) {
        val downstream = downstream as Observer<T>
        if (resumed) {
            if (finished) {
                RxJavaPlugins.onError(e)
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
                Exceptions.throwIfFatal(ex)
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
