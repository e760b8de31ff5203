package transport

import java.io.InputStream

/** Hands out the next of a sequence of input streams, or null when none is left. */
interface StreamProducer {
    fun next(): InputStream?
}
