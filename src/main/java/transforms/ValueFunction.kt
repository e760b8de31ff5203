package transforms

/** Turns a value into the form that is sent on. */
interface ValueFunction {
    fun apply(o: Any?): Any
}
