package errors

/** RxJava's helpers for fatal errors. */
typealias Exceptions = io.reactivex.exceptions.Exceptions
