package functions

/** Tests a value. */
interface Condition {
    fun test(o: Any?): Boolean
}
