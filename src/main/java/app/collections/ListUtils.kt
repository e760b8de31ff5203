package app.collections

/** Lists of a few given values. */
object ListUtils {
    @JvmStatic
    fun <T> singletonList(value: T): List<T> = java.util.Collections.singletonList(value)

    @JvmStatic
    fun <T> asList(vararg values: T): List<T> = values.asList()
}
