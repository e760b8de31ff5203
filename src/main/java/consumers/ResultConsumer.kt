package consumers

/** Takes a result handed on from another thread. */
fun interface ResultConsumer {
    fun accept(value: Any?)
}
