package reactive

import io.reactivex.Flowable

/** A stream of events: RxJava's [Flowable] of any values. */
typealias EventStream = Flowable<Any?>
