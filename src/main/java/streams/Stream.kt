package streams

/** A cold flow of values: the coroutines library's, under the name the code uses. */
typealias Stream<T> = kotlinx.coroutines.flow.Flow<T>
