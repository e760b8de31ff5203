package observables

import io.reactivex.Observable

/** The Observable that completes at once. */
object EmptyObservable {
    @JvmField
    val instance: Observable<Any?> = Observable.empty()
}
