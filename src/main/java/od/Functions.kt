package od

/** RxJava's function of one value. */
typealias d_2<T, R> = io.reactivex.functions.Function<T, R>

/** RxJava's function of two values. */
typealias b_2<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
