package functions

/** Maps two values to one. */
interface BiMapper {
    fun apply(o: Any?, o1: Any?): Any
}
