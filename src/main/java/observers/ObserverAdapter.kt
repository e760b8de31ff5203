package observers

/** Passes a live value to a function: the function observer. */
typealias ObserverAdapter<T> = app.callbacks.FunctionObserver<T>
