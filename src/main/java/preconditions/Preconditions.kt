package preconditions

/** RxJava's argument checks. */
typealias Preconditions = io.reactivex.internal.functions.ObjectHelper
