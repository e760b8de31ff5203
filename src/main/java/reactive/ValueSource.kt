package reactive

/** A source of one value: RxJava's single source, under the name the code uses. */
typealias ValueSource<T> = io.reactivex.SingleSource<T>
