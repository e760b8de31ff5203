package channels

/** The scope of a coroutine that sends to a channel: the coroutines library's, under the name the code uses. */
typealias Producer<T> = kotlinx.coroutines.channels.ProducerScope<T>
