package reactive

/** A source of at most one item: RxJava's maybe source, under the name the code uses. */
typealias ItemSource<T> = io.reactivex.MaybeSource<T>
