package app.consumer

/**
 * Takes values handed to it one at a time.
 */
fun interface ValueConsumer {
    fun accept(value: Any?)
}
