package Ld

/** Reads results that are either a value or a [ResultFailure]. */
object Results {
    /** The failure's exception, or null when [result] is a value. */
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? ResultFailure)?.exception
}
