package streams

/** A source of items: RxJava's observable source, under the name the code uses. */
typealias Upstream<T> = io.reactivex.ObservableSource<T>
