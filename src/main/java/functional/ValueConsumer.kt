package functional

/** A consumer of values: RxJava's, under the name the code uses. */
typealias ValueConsumer<T> = io.reactivex.functions.Consumer<T>
