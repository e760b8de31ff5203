package od

/** A function of one value (RxJava's Function, as the decompiled code names it). */
interface d_2 {
    fun apply(value: Any?): Any?
}

/** A function of two values (RxJava's BiFunction, as the decompiled code names it). */
interface b_2<T1, T2, R> {
    fun apply(first: T1, second: T2): R
}
