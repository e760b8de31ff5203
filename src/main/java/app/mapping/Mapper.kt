package app.mapping

/** Maps a value to another form and back. */
interface Mapper {
    fun map(input: Any?): Any?

    fun mapBack(input: Any?): Any?
}
