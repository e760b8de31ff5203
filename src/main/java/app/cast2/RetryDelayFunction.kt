package app.cast2

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

// Delays the throwable stream by 5 seconds on the computation scheduler
class RetryDelayFunction : (Observable<Throwable>) -> Any {
    override fun invoke(throwableObservable: Observable<Throwable>): Any {
        val unit = TimeUnit.SECONDS
        return throwableObservable.delay(5L, unit, Schedulers.computation())
    }

    companion object {
        /**
         * One shared instance serves all callers, since the function keeps no state.
         */
        val instance = RetryDelayFunction()
    }
}
