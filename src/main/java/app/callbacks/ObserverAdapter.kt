package app.callbacks

/** An observer that hands each value to a function: the same as [FunctionObserver]. */
typealias ObserverAdapter<T> = FunctionObserver<T>
