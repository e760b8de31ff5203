package functional

/** A function from one value of type [T] to one of type [R]. */
interface ValueMapper<T, R> {
    fun apply(t: T): R
}
