package media

/** Takes the results of a parse. */
fun interface ResultConsumer {
    fun accept(result: Any)
}
