package inject

/** Gives a value, made when it is first asked for. */
fun interface LazyProvider {
    fun get(): Any?
}
