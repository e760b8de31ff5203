package reactive

/** An RxJava Observable of any values. */
typealias Observable = io.reactivex.Observable<Any?>
