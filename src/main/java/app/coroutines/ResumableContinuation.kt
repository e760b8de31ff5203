package app.coroutines

/** A suspended call that can be resumed with its result. */
typealias ResumableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
