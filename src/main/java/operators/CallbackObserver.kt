package operators

/** RxJava's Maybe observer that hands success, error and completion to three callbacks. */
typealias CallbackObserver = io.reactivex.internal.operators.maybe.MaybeCallbackObserver<Any?>
