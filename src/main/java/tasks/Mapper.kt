package tasks

/** Converts a value to its stored form ([mapBack]) and the stored form back ([map]). */
interface Mapper {
    fun map(input: Any): Any

    fun mapBack(input: Any): Any
}
