package app.diag

/** Converts a value of one shape into another. */
interface Mapper<I, O> {
    fun convert(o: I): O
}
