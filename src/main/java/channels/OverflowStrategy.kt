package channels

/** What a full buffer does with a new value: the coroutines library's, under the name the code uses. */
typealias OverflowStrategy = kotlinx.coroutines.channels.BufferOverflow
