package observables

import reactive.Observable

/** The Observable that completes at once. */
object EmptyObservable {
    @JvmField
    val instance: Observable = io.reactivex.Observable.empty()
}
