// Compile-time stand-ins for RxJava's doOnError operator (its error handler is private) and its
// single-value observer, under the names app/cues/CueTimeline.kt uses; the app never constructs
// CueTimeline: nothing here runs.
package operators

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Stand-in for the operator holding [errorHandler]. */
class ErrorSink private constructor() {
    val errorHandler: Consumer<in Throwable>
        get() = throw UnsupportedOperationException("RxJava internal: not reachable from the app")
}

/**
 * Stand-in for RxJava's SingleObserver as app/cues/CueTimeline.kt implements it, with a nullable
 * value (RxJava's own takes non-null values only).
 */
interface SingleResultObserver<T> {
    fun onSubscribe(disposable: Disposable)

    fun onSuccess(value: T)

    fun onError(error: Throwable)
}
